package com.m1248.android.vendor.model;

/**
 * Description:打开商品详情的参数
 */
public class GoodsDetailArgs {
    private long productId;
    private int from;
    private boolean fromAgent;
    private boolean hasProxy;
    private long targetId;

    public GoodsDetailArgs(long productId, int from, boolean fromAgent, boolean hasProxy, long targetId) {
        this.productId = productId;
        this.from = from;
        this.fromAgent = fromAgent;
        this.hasProxy = hasProxy;
        this.targetId = targetId;
    }
}
