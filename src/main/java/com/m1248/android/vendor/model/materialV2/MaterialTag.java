/*
 * Mutable id and name pair; Material.getTagFormat shows each name wrapped in hash marks.
 */
package com.m1248.android.vendor.model.materialV2;

/**
 * Description:素材标签 (discover list filter; id 0 = all).
 */
public class MaterialTag {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
