/*
 * Names one group of shop templates and holds its list through plain accessors. The list is null
 * until it is set.
 */
package com.m1248.android.vendor.model.shop;

import java.util.List;

/**
 * A group of shop templates with its name.
 */
public class ShopTemplateCategory {
    private String name;
    private List<ShopTemplate> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ShopTemplate> getList() {
        return list;
    }

    public void setList(List<ShopTemplate> list) {
        this.list = list;
    }
}
