package com.m1248.android.vendor.model;

/**
 * 客户: a buyer of the shop, the User with the shop's mark name and what the buyer spent there.
 */
public class ClientInfo extends User {

    public long getUserId() {
        return getId();
    }

    public String getNickName() {
        return getNickname();
    }
}
