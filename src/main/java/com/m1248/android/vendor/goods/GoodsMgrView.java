/*
 * Callbacks GoodsMgrPresenter invokes once a sold-out, put-away, delete or cancel-consignment
 * request succeeds, each receiving the affected Goods, plus one that delivers a poster image file.
 */
package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.Goods;

import java.io.File;

public interface GoodsMgrView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>> extends ListView2<RESULT, RESP> {


    void executeOnSoldOutSuccess(Goods goods);

    void executeOnPutawaySuccess(Goods goods);

    void executeOnDeleteSuccess(Goods goods);

    void executeOnCancelConsignment(Goods goods);

    void executeOnGetPoster(File posterFile);
}
