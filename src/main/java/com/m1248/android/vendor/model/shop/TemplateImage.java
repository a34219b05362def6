package com.m1248.android.vendor.model.shop;

/**
 * One image of a template banner.
 */
public class TemplateImage {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
