package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetShopTemplateListResultResponseV2;
import com.m1248.android.vendor.api.result.GetShopTemplateListResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;

/**
 * List view for the template categories, with no callbacks beyond ListView2.
 */
public interface ShopTemplateListView extends ListView2<GetShopTemplateListResultV2, GetShopTemplateListResultResponseV2> {
}
