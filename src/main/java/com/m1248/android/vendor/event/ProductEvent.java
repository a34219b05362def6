package com.m1248.android.vendor.event;

/**
 * A product's state changed on a list (action 0: put on my shelves, 1: taken off / removed);
 * source is the key of the list that posted it, so that list can skip its own event. type is the
 * same value as action (the goods market lists read it under that name); proxyProductId is my shop
 * product of the product when the poster knows it (0 = unknown).
 */
public class ProductEvent {
    public final String source;
    public final int action;
    public final int type;
    public final long productId;
    public final long proxyProductId;

    public ProductEvent(String source, int action, long productId) {
        this.source = source;
        this.action = action;
        this.type = action;
        this.productId = productId;
        this.proxyProductId = 0;
    }
}
