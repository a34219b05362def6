/*
 * List presenter contract whose pages are GetBaseListResultV2 results of ShopGoodsListStyle items;
 * it adds no methods beyond ListPresenter.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.ShopGoodsListStyle;

public interface ShopGoodsListPresenter extends ListPresenter<GetBaseListResultV2<ShopGoodsListStyle>, GetBaseListResultClientResponse<GetBaseListResultV2<ShopGoodsListStyle>>, ShopGoodsListView> {
}
