/*
 * Receives the order counters that MePresenterImpl loads for the Me screen.
 */
package com.m1248.android.vendor.presenter.me;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.MeInfo;

public interface MeView extends BaseView {

    void executeOnLoadedMeInfo(MeInfo meInfo);
}
