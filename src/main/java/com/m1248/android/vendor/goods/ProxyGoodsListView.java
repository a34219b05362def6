package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.ProxyGoods;

/**
 * The market goods list: it redraws after an add or a removal and hears which goods was added
 * (with its share link) or removed.
 */
public interface ProxyGoodsListView extends ListView2<GetBaseListPageResultV2<ProxyGoods>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>> {

    void notifyDataChanged();

    void executeOnPutawaySuccess(ProxyGoods goods, String shareUrl);

    void executeOnDeleteSuccess(ProxyGoods goods);
}
