/*
 * Holds one row of a product ranking: the product's id, image and title, with its visitor count
 * and its sold count. All of it is read-only here.
 */
package com.m1248.android.vendor.model.shop;

/**
 * Description:商品排行的一行: 访客数和销量
 */
public class ShopDataInfo {
    private long productId;
    private String imageURL;
    private String title;
    private int visitNumber;
    private int soldNumber;

    public long getProductId() {
        return productId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public int getVisitNumber() {
        return visitNumber;
    }

    public int getSoldNumber() {
        return soldNumber;
    }
}
