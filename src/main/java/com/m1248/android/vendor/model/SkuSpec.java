/*
 * Holds one SKU of a product: its spec string and name, cent prices, stock and the agent reward
 * figures. It is a mutable record and also Parcelable, so lists of it can travel inside Goods.
 * writeToParcel and the Parcel constructor move all eleven fields in one fixed order that CREATOR
 * replays. Goods writes its list with writeTypedList and reads it back with this CREATOR.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:商品规格(SKU). skuSpecs holds the spec pairs as "名称:值" joined by ";" (plain text
 * without ":" is the value itself); prices are in cents: skuPrice the retail price, price the price
 * shown (0 = none, use skuPrice), proxyPrice the consignment price (0 = not consigned). In the
 * goods market: skuRewardMin/skuRewardMax the agent reward range of the SKU, totalSkuReward the reward
 * of the current user's agent level, partnerShopReward what a consigning shop earns (skuPrice - proxyPrice).
 */
public class SkuSpec implements Parcelable {
    private int id;
    /**
     * This can be passed to Goods.getSpecInfo: "容量:64G" gives "64G" with valuesOnly, and "64G"
     * without a colon is returned as it is.
     */
    private String skuSpecs;
    private String skuSpecsName;
    /**
     * No fallback is applied here, and getPrice returns 0 as stored; with price 0 and skuPrice
     * 12900, a caller shows skuPrice, that is 129.00.
     */
    private int price;
    private int skuPrice;
    private int proxyPrice;
    private int stock;
    private int skuRewardMin;
    private int skuRewardMax;
    private int totalSkuReward;
    /**
     * The value is stored as sent, not computed. With skuPrice 10000 and proxyPrice 8000 it should
     * read 2000, but setProxyPrice does not update it.
     */
    private int partnerShopReward;

    /**
     * Creates an empty SKU for setters to fill; every number starts at 0, which by the class
     * comment means no shown price and not consigned.
     */
    public SkuSpec() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSkuSpecs() {
        return skuSpecs;
    }

    public void setSkuSpecs(String skuSpecs) {
        this.skuSpecs = skuSpecs;
    }

    public String getSkuSpecsName() {
        return skuSpecsName;
    }

    public void setSkuSpecsName(String skuSpecsName) {
        this.skuSpecsName = skuSpecsName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(int skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getProxyPrice() {
        return proxyPrice;
    }

    public void setProxyPrice(int proxyPrice) {
        this.proxyPrice = proxyPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSkuRewardMin() {
        return skuRewardMin;
    }

    public void setSkuRewardMin(int skuRewardMin) {
        this.skuRewardMin = skuRewardMin;
    }

    public int getSkuRewardMax() {
        return skuRewardMax;
    }

    public void setSkuRewardMax(int skuRewardMax) {
        this.skuRewardMax = skuRewardMax;
    }

    public int getTotalSkuReward() {
        return totalSkuReward;
    }

    public void setTotalSkuReward(int totalSkuReward) {
        this.totalSkuReward = totalSkuReward;
    }

    public int getPartnerShopReward() {
        return partnerShopReward;
    }

    public void setPartnerShopReward(int partnerShopReward) {
        this.partnerShopReward = partnerShopReward;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is matched field for field by the Parcel constructor, so both sides must
        // change together.
        dest.writeInt(this.id);
        // Strings may be null; writeString and readString carry null through the round trip.
        dest.writeString(this.skuSpecs);
        dest.writeString(this.skuSpecsName);
        dest.writeInt(this.price);
        dest.writeInt(this.skuPrice);
        dest.writeInt(this.proxyPrice);
        dest.writeInt(this.stock);
        dest.writeInt(this.skuRewardMin);
        dest.writeInt(this.skuRewardMax);
        dest.writeInt(this.totalSkuReward);
        dest.writeInt(this.partnerShopReward);
    }

    protected SkuSpec(Parcel in) {
        this.id = in.readInt();
        this.skuSpecs = in.readString();
        this.skuSpecsName = in.readString();
        this.price = in.readInt();
        this.skuPrice = in.readInt();
        this.proxyPrice = in.readInt();
        this.stock = in.readInt();
        this.skuRewardMin = in.readInt();
        this.skuRewardMax = in.readInt();
        this.totalSkuReward = in.readInt();
        this.partnerShopReward = in.readInt();
    }

    public static final Parcelable.Creator<SkuSpec> CREATOR = new Parcelable.Creator<SkuSpec>() {
        @Override
        public SkuSpec createFromParcel(Parcel source) {
            return new SkuSpec(source);
        }

        @Override
        public SkuSpec[] newArray(int size) {
            return new SkuSpec[size];
        }
    };
}
