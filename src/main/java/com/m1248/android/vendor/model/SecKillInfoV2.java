/*
 * Wraps a SecKillInfo with a current-time string and its own copies of the agent reward bounds and
 * product display fields. These wrapper fields are independent of the same-named fields inside
 * info: setting one never updates the other, so readers must choose which source to use.
 */
package com.m1248.android.vendor.model;

public class SecKillInfoV2 {
    private SecKillInfo info;
    /**
     * Kept as a raw string, like the time fields in SecKillInfo; no conversion happens here.
     */
    private String currentTime;
    private int agentRewardMin;
    private int agentRewardMax;

    private String productTitle;
    private String productMainThumbnail;
    private int seckillLimitAllQuantity;
    private int seckillPrice;
    private int skuPrice;

    public int getSeckillLimitAllQuantity() {
        return seckillLimitAllQuantity;
    }

    public void setSeckillLimitAllQuantity(int seckillLimitAllQuantity) {
        this.seckillLimitAllQuantity = seckillLimitAllQuantity;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(int skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(int seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductMainThumbnail() {
        return productMainThumbnail;
    }

    public void setProductMainThumbnail(String productMainThumbnail) {
        this.productMainThumbnail = productMainThumbnail;
    }

    /**
     * Null until setInfo stores a value, so callers that dereference it need a null check.
     */
    public SecKillInfo getInfo() {
        return info;
    }

    public void setInfo(SecKillInfo info) {
        this.info = info;
    }

    public int getAgentRewardMin() {
        return agentRewardMin;
    }

    public void setAgentRewardMin(int agentRewardMin) {
        this.agentRewardMin = agentRewardMin;
    }

    public int getAgentRewardMax() {
        return agentRewardMax;
    }

    public void setAgentRewardMax(int agentRewardMax) {
        this.agentRewardMax = agentRewardMax;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
