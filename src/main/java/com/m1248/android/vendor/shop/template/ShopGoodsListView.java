/*
 * List view that receives paged ShopGoodsListStyle results; it only fixes the type parameters of
 * ListView2.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.ShopGoodsListStyle;

public interface ShopGoodsListView extends ListView2<GetBaseListResultV2<ShopGoodsListStyle>,
        GetBaseListResultClientResponse<GetBaseListResultV2<ShopGoodsListStyle>>> {
}
