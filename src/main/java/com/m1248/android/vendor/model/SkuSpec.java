package com.m1248.android.vendor.model;

/**
 * Description:商品规格(SKU)
 */
public class SkuSpec {
    private int price;

    public int getPrice() {
        return price;
    }
}
