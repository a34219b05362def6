package com.m1248.android.vendor.presenter.me;

import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface MePresenter extends BasePresenter<MeView> {

    /**
     * Loads the counters of the orders I bought; shopId 0 counts the orders of all shops.
     */
    void requestMeInfo(long shopId);
}
