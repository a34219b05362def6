/*
 * Presenter contract for a paged SecKill goods list that can also load the share information for a
 * given share id.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetSecKillGoodsListPageResult;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.SecKillGoods;

public interface SecKillSharePresenter extends ListPresenter<GetSecKillGoodsListPageResult<SecKillGoods>, GetBaseListResultClientResponse<GetSecKillGoodsListPageResult<SecKillGoods>>, SecKillShareView> {
    void loadShareInfo(long shareId);
}
