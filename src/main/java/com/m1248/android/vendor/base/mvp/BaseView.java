package com.m1248.android.vendor.base.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * What every screen offers its presenter: the API, the wait dialog and the loading/content/error
 * states. MBaseActivity and MBaseFragment implement it.
 */
public interface BaseView extends MvpView {

    <T> T createApiService(Class<T> clazz);

    void showWaitDialog();

    void showWaitDialog(String message);

    void showWaitDialog(String message, boolean cancelable);

    void hideWaitDialog();

    void showLoading();

    void showContent();

    void showError(String message, int errorCode);
}
