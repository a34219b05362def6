package com.m1248.android.vendor.api.result;

/**
 * A goods put in the cart to buy it now: the cart item and the quantity in it.
 */
public class AddToCartResult {
    private long id;
    private int skuId;
    private int quantity;

    public long getId() {
        return id;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getQuantity() {
        return quantity;
    }
}
