/*
 * A supplier shop entry of the source market: the shop id and Shop, two goods counts, and a list
 * of that shop's goods as ProxyGoods. It is a mutable bean with a getter and a setter for each
 * field.
 */
package com.m1248.android.vendor.model;

import com.m1248.android.vendor.model.shop.Shop;

import java.util.List;

/**
 * Description:货源店铺: a supplier shop with its counts and a few of its offered goods.
 */
public class DiscoverProxy {
    /**
     * This id is kept apart from shop, so it can still be read when shop is null.
     */
    private long shopId;
    private Shop shop;
    //可代理商品总数
    private int totalAgentProductCount;
    //最近上新数
    private int lastCreatedAgentProductCount;
    /**
     * This list can be shorter than totalAgentProductCount; the count field, not the list size,
     * gives the shop's total number of goods.
     */
    private List<ProxyGoods> partnerProductList;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public int getTotalAgentProductCount() {
        return totalAgentProductCount;
    }

    public void setTotalAgentProductCount(int totalAgentProductCount) {
        this.totalAgentProductCount = totalAgentProductCount;
    }

    public int getLastCreatedAgentProductCount() {
        return lastCreatedAgentProductCount;
    }

    public void setLastCreatedAgentProductCount(int lastCreatedAgentProductCount) {
        this.lastCreatedAgentProductCount = lastCreatedAgentProductCount;
    }

    public List<ProxyGoods> getPartnerProductList() {
        return partnerProductList;
    }

    public void setPartnerProductList(List<ProxyGoods> partnerProductList) {
        this.partnerProductList = partnerProductList;
    }
}
