/*
 * Wraps the order counters of the me page. orders stays null until it is filled, and Orders
 * exposes its counts as public int fields that are read directly.
 */
package com.m1248.android.vendor.model;

/**
 * Description:"我的"页信息: 我买的订单各状态的数目
 */
public class MeInfo {
    private Orders orders;

    public Orders getOrders() {
        return orders;
    }

    public static class Orders {
        public int notPaidCount;//待付款
        public int paidCount;//待发货
        public int shippedCount;//已发货
        public int notCommentedCount;//待评价
        public int refundingCount;//退款中
    }
}
