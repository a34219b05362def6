/*
 * Binds the generic list-presenter contract to the V2 shop-template result, response and list view
 * types, and adds no methods of its own.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetShopTemplateListResultResponseV2;
import com.m1248.android.vendor.api.result.GetShopTemplateListResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;

public interface ShopTemplateListPresenter extends ListPresenter<GetShopTemplateListResultV2,
        GetShopTemplateListResultResponseV2, ShopTemplateListView> {
}
