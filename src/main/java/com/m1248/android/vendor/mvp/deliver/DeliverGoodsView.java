package com.m1248.android.vendor.mvp.deliver;

import com.m1248.android.vendor.api.result.GetPrepareDeliverGoodsResult;
import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * The delivery screen as its presenter drives it: it shows the loaded delivery data and closes after
 * a successful delivery.
 */
public interface DeliverGoodsView extends BaseView {

    void executeOnLoadDetail(GetPrepareDeliverGoodsResult result);

    void executeDeliverSuccess();
}
