/*
 * Binds BaseListPresenter to ShopGoodsListStyle pages and ShopGoodsListView. It declares no
 * members, so all loading and paging behavior is inherited.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.ShopGoodsListStyle;

public class ShopGoodsListPresenterImpl extends
        BaseListPresenter<GetBaseListResultV2<ShopGoodsListStyle>,
                GetBaseListResultClientResponse<GetBaseListResultV2<ShopGoodsListStyle>>, ShopGoodsListView> implements ShopGoodsListPresenter {
}
