/*
 * One day's income record with two long amounts and two time strings. The fields have only
 * getters, so nothing in this class ever changes them after they are set.
 */
package com.m1248.android.vendor.model;

/**
 * Description:每日收入(分): 自营收入和分销收入
 */
public class AccountBalance {
    private String createTime;
    private String updateTime;
    private long daySelfFee;
    private long dayAffiliateFee;

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getDaySelfFee() {
        return daySelfFee;
    }

    public long getDayAffiliateFee() {
        return dayAffiliateFee;
    }
}
