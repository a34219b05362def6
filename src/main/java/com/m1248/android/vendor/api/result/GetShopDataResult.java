package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.shop.ShopDataInfo;

import java.util.List;

/**
 * The shop's goods ranked by visits or by sales.
 */
public class GetShopDataResult {
    private List<ShopDataInfo> visitDatas;
    private List<ShopDataInfo> soldDatas;

    public List<ShopDataInfo> getVisitDatas() {
        return visitDatas;
    }

    public List<ShopDataInfo> getSoldDatas() {
        return soldDatas;
    }
}
