package com.m1248.android.vendor.model;

import java.util.List;

/**
 * Description:商品
 */
public class Goods {
    private String title;
    private String description;
    private List<String> thumbnailsArray;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getThumbnailsArray() {
        return thumbnailsArray;
    }
}
