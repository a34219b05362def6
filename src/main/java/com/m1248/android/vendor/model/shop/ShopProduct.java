package com.m1248.android.vendor.model.shop;

/**
 * Description:店铺商品: a product on a shop's shelves (status 10 在售, 30 已下架), or a supplier's
 * offer of its product to other shops (partner product). category: 10 代理商品, 20 代销商品.
 */
public class ShopProduct {
    public static final int STATUS_ON_SALE = 10;//在售
    public static final int STATUS_OFF = 30;//已下架

    private long id;
    private long shopId;
    private long productId;
    private long partnerProductId;
    private int status;
    private int category;
    private String shareUrl;

    public long getId() {
        return id;
    }

    public long getShopId() {
        return shopId;
    }

    public long getProductId() {
        return productId;
    }

    public long getPartnerProductId() {
        return partnerProductId;
    }

    public int getStatus() {
        return status;
    }

    public int getCategory() {
        return category;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
