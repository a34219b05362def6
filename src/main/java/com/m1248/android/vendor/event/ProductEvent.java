package com.m1248.android.vendor.event;

/**
 * A product's state changed on a list (action 0: put on my shelves, 1: taken off / removed);
 * source is the key of the list that posted it, so that list can skip its own event.
 */
public class ProductEvent {
    public final String source;
    public final int action;
    public final long productId;

    public ProductEvent(String source, int action, long productId) {
        this.source = source;
        this.action = action;
        this.productId = productId;
    }
}
