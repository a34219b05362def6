/*
 * Presenter contract for loading the message center summary, optionally with a loading state.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface MessageCenterPresenter extends BasePresenter<MessageCenterView> {
    void loadMessageCenter(boolean showLoading);
}
