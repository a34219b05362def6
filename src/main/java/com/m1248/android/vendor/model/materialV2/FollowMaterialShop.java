/*
 * Data holder pairing a followed shop with two times, both kept as strings exactly as received;
 * nothing here parses or compares them.
 */
package com.m1248.android.vendor.model.materialV2;

import com.m1248.android.vendor.model.shop.Shop;

/**
 * Description:关注的素材店铺: the shop, when it was followed, when it last posted a material.
 */
public class FollowMaterialShop {
    private Shop shop;
    private String createTime;
    /**
     * The two times are independent strings, so ordering a list by either one requires the caller
     * to parse it first.
     */
    private String diaryUpdateTime;

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiaryUpdateTime() {
        return diaryUpdateTime;
    }

    public void setDiaryUpdateTime(String diaryUpdateTime) {
        this.diaryUpdateTime = diaryUpdateTime;
    }
}
