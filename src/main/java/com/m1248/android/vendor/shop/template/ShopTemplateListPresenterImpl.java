/*
 * Provides shop-template list loading entirely through the generic BaseListPresenter, typed with
 * the V2 template result, the response and the list view, and adds no members.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetShopTemplateListResultResponseV2;
import com.m1248.android.vendor.api.result.GetShopTemplateListResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;

public class ShopTemplateListPresenterImpl extends BaseListPresenter<GetShopTemplateListResultV2,
        GetShopTemplateListResultResponseV2, ShopTemplateListView> implements ShopTemplateListPresenter {
}
