package com.m1248.android.vendor.account;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Binds a new mobile to the signed-in account: the code request, then the binding.
 */
public interface RegisterPresenterContract extends BasePresenter<RegisterView> {
    void requestBindCode(String mobile);

    void requestVerifyCode(String mobile, boolean backup);

    void bindMobile(String mobile, String code, String password);
}
