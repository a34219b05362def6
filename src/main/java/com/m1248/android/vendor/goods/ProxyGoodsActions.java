package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.model.ProxyGoods;

/**
 * Adds a market goods to the shop or removes it from the shop.
 */
public interface ProxyGoodsActions {

    void delete(ProxyGoods goods);

    void putaway(ProxyGoods goods);
}
