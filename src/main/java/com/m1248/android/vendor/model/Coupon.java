/*
 * A read-only coupon with a name, an image and a validity date string, plus an amount, a minimum
 * amount and a channel as ints whose units are not given here.
 */
package com.m1248.android.vendor.model;

/**
 * Description:优惠券
 */
public class Coupon {
    private String name;
    private String image;
    private String validDate;
    private int amount;
    private int channel;
    private int minAmount;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getValidDate() {
        return validDate;
    }

    public int getAmount() {
        return amount;
    }

    public int getChannel() {
        return channel;
    }

    public int getMinAmount() {
        return minAmount;
    }
}
