/*
 * Read-only answer about a product shown in a message: whether the user may be its agent, whether
 * it is already on the user's shelves, and which shop product it is.
 */
package com.m1248.android.vendor.model;

import com.m1248.android.vendor.model.shop.ShopProduct;

/**
 * Description:消息里的商品: 是否可代理, 是否已上架到我的店铺(及店铺商品)
 */
public class GetMessageProductInfoResult {
    private boolean agentProduct;
    private boolean hasOnShelves;
    private ShopProduct shopProduct;

    public boolean isAgentProduct() {
        return agentProduct;
    }

    public boolean isHasOnShelves() {
        return hasOnShelves;
    }

    public ShopProduct getShopProduct() {
        return shopProduct;
    }
}
