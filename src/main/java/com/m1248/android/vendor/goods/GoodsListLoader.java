/*
 * Contract for goods list presenters. They page goods from an ApiService by status and
 * classification, returning an Rx Observable of the paged response. They also keep the loaded
 * items in step when a goods item is updated, removed, added, moved to another status group or
 * replaced.
 */
package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.Goods;

import rx.Observable;

public interface GoodsListLoader<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends ListView2<RESULT, RESP>> extends ListPresenter<RESULT, RESP, V> {
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> loadGoodsList(int page, int limit, ApiService apiService, int goodsStatus, int classificationId);
    void updateGoods(int index, int status, Goods goods);

    void removeGoods(Goods goods);

    void addGoods(Goods goods);

    /**
     * Moves an item into the group for toStatus, given the total number of groups.
     */
    void moveGoods(final int toStatus, final int totalGroup, final Goods goods);

    void replaceGoods(int fromStatus, int totalGroup, Goods goods);
}
