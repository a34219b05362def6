/*
 * Read-only repayment summary with no setters; because loanMoney is an int count of cents, it tops
 * out at 2147483647, about 21.47 million yuan.
 */
package com.m1248.android.vendor.model;

/**
 * Description:批发中心的还款信息: 待还款的订单数, 待还金额(分)
 */
public class GetRepaymentInfoResult {
    private int loanSize;
    private int loanMoney;

    public int getLoanSize() {
        return loanSize;
    }

    public int getLoanMoney() {
        return loanMoney;
    }
}
