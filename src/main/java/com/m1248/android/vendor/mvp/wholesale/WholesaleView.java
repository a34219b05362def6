package com.m1248.android.vendor.mvp.wholesale;

import com.m1248.android.vendor.api.result.GetWholesaleCenterResult;
import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.GetRepaymentInfoResult;

/**
 * Callbacks of the wholesale centre: its info and the repayment info.
 */
public interface WholesaleView extends BaseView {
    void executeOnLoadInfo(GetWholesaleCenterResult result);

    void executeOnLoadRepaymentInfo(GetRepaymentInfoResult data);
}
