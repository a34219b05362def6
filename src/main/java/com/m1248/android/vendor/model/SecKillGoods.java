/*
 * Read-only flash-sale entry with no setters, so its fields are filled by reflection. It pairs
 * seckillPrice with the normal skuPrice, holds a total quantity cap, and gives an agent reward
 * range from agentRewardMin to agentRewardMax.
 */
package com.m1248.android.vendor.model;

/**
 * Description:秒杀活动里的一件商品
 */
public class SecKillGoods {
    private int id;
    private String productTitle;
    private String productMainThumbnail;
    private int seckillLimitAllQuantity;
    private int seckillPrice;
    private int skuPrice;
    private int agentRewardMin;
    private int agentRewardMax;

    public int getId() {
        return id;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductMainThumbnail() {
        return productMainThumbnail;
    }

    public int getSeckillLimitAllQuantity() {
        return seckillLimitAllQuantity;
    }

    public int getSeckillPrice() {
        return seckillPrice;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public int getAgentRewardMin() {
        return agentRewardMin;
    }

    public int getAgentRewardMax() {
        return agentRewardMax;
    }
}
