package com.m1248.android.vendor.model.shop;

/**
 * Description:店铺
 */
public class Shop {
    private long id;

    public Shop() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
