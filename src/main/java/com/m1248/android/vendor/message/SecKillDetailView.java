/*
 * View contract that receives the loaded SecKill goods detail from its presenter.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.result.GetSecKillGoodsDetailResult;
import com.m1248.android.vendor.base.mvp.BaseView;

public interface SecKillDetailView extends BaseView {
    void executeOnLoadDetail(GetSecKillGoodsDetailResult detail);
}
