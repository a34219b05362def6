package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.ProxyGoods;

/**
 * A market goods list that redraws once a goods was added to the shop or removed.
 */
public interface ProxyGoodsMgrView extends ListView2<GetBaseListPageResultV2<ProxyGoods>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>> {

    void notifyDataChanged();
}
