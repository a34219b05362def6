/*
 * Holds one refund request as read-only values, with no setters in the class.
 * SoldOrderPresenterImpl passes this id, not the order or item id, when agreeing to or refusing
 * the refund.
 */
package com.m1248.android.vendor.model.order;

/**
 * Description:一件订单商品的退款申请
 */
public class Refund {
    private long id;
    private int fee;
    private int status;
    private String reason;
    private String refuseReason;
    private String createTime;

    public long getId() {
        return id;
    }

    public int getFee() {
        return fee;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getCreateTime() {
        return createTime;
    }
}
