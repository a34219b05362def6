package com.m1248.android.vendor.model.shop;

/**
 * Description:店铺商品
 */
public class ShopProduct {
    private long id;

    public long getId() {
        return id;
    }
}
