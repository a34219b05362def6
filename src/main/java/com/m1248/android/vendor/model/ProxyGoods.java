/*
 * Holds one offer of the goods market as a plain mutable record, with a cent price, its SKU list
 * and a transient expanded flag for list display. Unlike Goods it is not Parcelable. It carries a
 * channel code that can be compared with CHANNEL_CONSIGNMENT.
 */
package com.m1248.android.vendor.model;

import java.util.List;

/**
 * Description:货源市场商品. A supplier's offer of a product to other shops: id = the offer (partner
 * product, what goodsPutaway4Proxy / goodsDelete4Proxy take), productId = the product, proxyProductId =
 * my shop product of it while it is on my shelves (else 0). Prices are in cents.
 */
public class ProxyGoods {
    /**
     * This is the channel code for consignment; no other channel values are named here, and
     * nothing forces channel to be one of them.
     */
    public static final int CHANNEL_CONSIGNMENT = 50;//代销

    private long id;
    private long productId;
    /**
     * This stays 0 while the offer is not on my shelves; nothing here keeps it in step with
     * hasOnShelves, so the two are set separately.
     */
    private long proxyProductId;
    private boolean hasOnShelves;
    private String image;
    private String title;
    /**
     * The price is in int cents, so 5990 means 59.90.
     */
    private int price;
    //当前用户持有该商品店铺的大优码(是其代理)
    private boolean shopAgentUser;
    private List<SkuSpec> skuSpecs;
    private int channel;
    /**
     * The transient keyword keeps this out of serializers that honour it; the flag tracks whether
     * the SKU list is unfolded on screen.
     */
    private transient boolean expanded;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getProxyProductId() {
        return proxyProductId;
    }

    public void setProxyProductId(long proxyProductId) {
        this.proxyProductId = proxyProductId;
    }

    public boolean isHasOnShelves() {
        return hasOnShelves;
    }

    public void setHasOnShelves(boolean hasOnShelves) {
        this.hasOnShelves = hasOnShelves;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isShopAgentUser() {
        return shopAgentUser;
    }

    public void setShopAgentUser(boolean shopAgentUser) {
        this.shopAgentUser = shopAgentUser;
    }

    public List<SkuSpec> getSkuSpecs() {
        return skuSpecs;
    }

    public void setSkuSpecs(List<SkuSpec> skuSpecs) {
        this.skuSpecs = skuSpecs;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
