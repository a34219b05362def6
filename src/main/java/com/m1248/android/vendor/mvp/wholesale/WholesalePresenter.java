package com.m1248.android.vendor.mvp.wholesale;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Loads the repayment info of the wholesale centre.
 */
public interface WholesalePresenter extends BasePresenter<WholesaleView> {
    void requestRepaymentInfo();
}
