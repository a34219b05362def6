/*
 * Holds one seckill activity record as plain mutable properties: time strings, an int status to
 * compare against the three constants below, sales and limit counts, identifiers, product display
 * data and agent reward bounds. Nothing here parses, validates or derives values. Each getter
 * returns exactly what its setter stored, and unset fields keep Java defaults (null, 0, false).
 * Three local* flags sit on the same instance next to the server-shaped fields, so one object
 * carries both the record and extra per-item state.
 */
package com.m1248.android.vendor.model;

public class SecKillInfo {
    /**
     * Status codes are spaced by ten. status holds a bare int, so any other value can be stored,
     * and such a value matches none of these constants.
     */
    public static final int STATUS_INIT = 10;//初始化
    public static final int STATUS_DOING = 20;//进行中
    public static final int STATUS_DONE = 30;//已结束
    /**
     * All time values are kept as raw strings with no format enforced, so ordering or comparing
     * them is left to callers.
     */
    private String createTime;
    private String nextStartTime;
    /**
     * Meant to be compared with STATUS_INIT, STATUS_DOING or STATUS_DONE, but setStatus does not
     * restrict it to those three values.
     */
    private int status;
    private String updateTime;
    private String nextEndTime;
    private String endTime;
    private boolean deleted;
    private int orderCount;
    private boolean isPinkage;
    private int paymentOvertimeTime;
    /**
     * id and seckillInfoId are separate long fields; neither setter copies one into the other.
     */
    private long id;
    private String startTime;
    private int soldQuantity;
    /**
     * soldQuantity, orderCount and the limit fields are plain counts; nothing here checks sold
     * quantity against any limit.
     */
    private int limitMemberBuyQuantity;
    private long shopId;
    private String name;
    private int sortNumber;
    private long seckillInfoId;
    /**
     * The three local* flags have no server counterpart in this class; each starts false and
     * changes only through its own setter.
     */
    private boolean localRefresh;
    private boolean localLoading;
    private boolean localError;
    /**
     * Minimum and maximum reward are stored independently; nothing checks that min does not exceed
     * max.
     */
    private int agentRewardMin;
    private int agentRewardMax;

    /**
     * These product fields have same-named counterparts in SecKillInfoV2, but they are separate
     * copies and are not kept in sync.
     */
    private String productTitle;
    private String productMainThumbnail;
    private int seckillLimitAllQuantity;
    /**
     * Prices are ints with no unit conversion here; seckillPrice and skuPrice are independent, and
     * nothing keeps one below the other.
     */
    private int seckillPrice;
    private int skuPrice;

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

    public int getSeckillLimitAllQuantity() {
        return seckillLimitAllQuantity;
    }

    public void setSeckillLimitAllQuantity(int seckillLimitAllQuantity) {
        this.seckillLimitAllQuantity = seckillLimitAllQuantity;
    }

    public int getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(int seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(int skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNextEndTime() {
        return nextEndTime;
    }

    public void setNextEndTime(String nextEndTime) {
        this.nextEndTime = nextEndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * The getter keeps the field's is-prefix, giving isIsPinkage. Renaming it changes the property
     * name that any bean-style reader derives.
     */
    public boolean isIsPinkage() {
        return isPinkage;
    }

    public void setIsPinkage(boolean isPinkage) {
        this.isPinkage = isPinkage;
    }

    public int getPaymentOvertimeTime() {
        return paymentOvertimeTime;
    }

    public void setPaymentOvertimeTime(int paymentOvertimeTime) {
        this.paymentOvertimeTime = paymentOvertimeTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(int soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public int getLimitMemberBuyQuantity() {
        return limitMemberBuyQuantity;
    }

    public void setLimitMemberBuyQuantity(int limitMemberBuyQuantity) {
        this.limitMemberBuyQuantity = limitMemberBuyQuantity;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public long getSeckillInfoId() {
        return seckillInfoId;
    }

    public void setSeckillInfoId(long seckillInfoId) {
        this.seckillInfoId = seckillInfoId;
    }

    public boolean isLocalLoading() {
        return localLoading;
    }

    public void setLocalLoading(boolean localLoading) {
        this.localLoading = localLoading;
    }

    public boolean isLocalRefresh() {
        return localRefresh;
    }

    public void setLocalRefresh(boolean localRefresh) {
        this.localRefresh = localRefresh;
    }

    public boolean isLocalError() {
        return localError;
    }

    public void setLocalError(boolean localError) {
        this.localError = localError;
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
}
