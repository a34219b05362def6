package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.ShopProduct;

import java.util.List;

/**
 * Goods detail: the product (with its SKUs and comment counts), the shop that sells it (mine when
 * it is on my shelves), my shop product of it (shopProduct / partnerShopProduct), the supplier's
 * offer (partnerProduct, null when there is none), the SKUs with their prices and whether the user
 * is an agent of the supplier shop.
 */
public class GetGoodsDetailResult {
    private Goods product;
    private PartnerShop partnerShop;
    private ShopProduct shopProduct;
    private ShopProduct partnerProduct;
    private ShopProduct partnerShopProduct;
    private List<SkuSpec> productSkuReward;
    private String shareUrl;
    private boolean shopAgentUser;

    public Goods getProduct() {
        return product;
    }

    public PartnerShop getPartnerShop() {
        return partnerShop;
    }

    public ShopProduct getShopProduct() {
        return shopProduct;
    }

    public ShopProduct getPartnerProduct() {
        return partnerProduct;
    }

    public ShopProduct getPartnerShopProduct() {
        return partnerShopProduct;
    }

    public List<SkuSpec> getProductSkuReward() {
        return productSkuReward;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isShopAgentUser() {
        return shopAgentUser;
    }
}
