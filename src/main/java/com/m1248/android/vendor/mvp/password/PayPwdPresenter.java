package com.m1248.android.vendor.mvp.password;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Sends the pay-password code to a mobile and verifies the code the user typed.
 */
public interface PayPwdPresenter extends BasePresenter<PayPwdView> {
    void requestVerifyCode(String mobile);

    void verifyCode(String code);
}
