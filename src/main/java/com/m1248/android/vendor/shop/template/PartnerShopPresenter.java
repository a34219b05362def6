/*
 * Contract for a list presenter whose pages hold Goods and which also keeps one partner shop's
 * info. The caller sets a shop id and triggers loadShopInfo. It then reads the cached shop back
 * and can drop it with clearShopInfo.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.shop.PartnerShop;

/**
 * loadShopInfo requests the shop set through setShopId. getPartnerShop returns null until a load
 * succeeds.
 */
public interface PartnerShopPresenter extends ListPresenter<GetBaseListResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListResultV2<Goods>>, PartnerShopView> {

    long getShopId();

    void setShopId(long shopId);

    PartnerShop getPartnerShop();

    /**
     * 加载店铺信息
     */
    void loadShopInfo(boolean isShowLoading);

    void clearShopInfo();


}
