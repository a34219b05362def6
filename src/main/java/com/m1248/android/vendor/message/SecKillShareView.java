/*
 * View contract for the paged SecKill goods list, extended with a callback that receives the share
 * information loaded by the presenter's share lookup.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetSecKillGoodsListPageResult;
import com.m1248.android.vendor.api.result.GetShareSecKillResult;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.SecKillGoods;

public interface SecKillShareView extends ListView2<GetSecKillGoodsListPageResult<SecKillGoods>, GetBaseListResultClientResponse<GetSecKillGoodsListPageResult<SecKillGoods>>> {
    void executeOnLoadShare(GetShareSecKillResult share);
}
