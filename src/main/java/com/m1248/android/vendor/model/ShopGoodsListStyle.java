package com.m1248.android.vendor.model;

/**
 * A goods-list style of the shop page: style is the value of ShopTemplate.productListStyle.
 */
public class ShopGoodsListStyle {
    private int style;
    private String name;
    private String previewImage;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }
}
