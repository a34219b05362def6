package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.ProxyGoods;

/**
 * Pages the market goods and adds a goods to the shop or removes it. The suffix is the search
 * keyword, which is also part of the cache key.
 */
public interface ProxyGoodsPresenter2 extends ListPresenter<GetBaseListPageResultV2<ProxyGoods>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>, ProxyGoodsListView> {

    void delete(ProxyGoods goods);

    void putaway(ProxyGoods goods);

    void setSuffix(String suffix);

    String getSuffix();

    String getCacheKey();
}
