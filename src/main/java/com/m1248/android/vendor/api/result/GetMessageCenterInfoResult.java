package com.m1248.android.vendor.api.result;

/**
 * Unread message counts per category: orders (2020), system (9910) and shops (3010).
 */
public class GetMessageCenterInfoResult {
    private int orderUnreadCount;
    private int systemUnreadCount;
    private int shopUnreadCount;

    public int getOrderUnreadCount() {
        return orderUnreadCount;
    }

    public int getSystemUnreadCount() {
        return systemUnreadCount;
    }

    public int getShopUnreadCount() {
        return shopUnreadCount;
    }
}
