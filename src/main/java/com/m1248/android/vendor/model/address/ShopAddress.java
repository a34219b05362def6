/*
 * Read-only address record with an id, a contact name, a mobile number and the address text;
 * having no setters, its fields can only be filled reflectively.
 */
package com.m1248.android.vendor.model.address;

/**
 * Description:店铺的发货地址
 */
public class ShopAddress {
    private long id;
    private String name;
    private String mobile;
    private String address;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
