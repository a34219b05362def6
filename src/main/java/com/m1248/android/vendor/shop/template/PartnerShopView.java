/*
 * View side of the partner shop screen. Besides paged goods lists, it receives the loaded shop, a
 * new template to apply, or a request to reload the list.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.ShopTemplate;

public interface PartnerShopView extends ListView2<GetBaseListResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListResultV2<Goods>>> {

    void executeOnLoadShopInfo(PartnerShop response);

    void useTemplate(ShopTemplate template);

    void tryLoadList();
}
