/*
 * Declares the mobile-binding contract: request a verification code, then bind the number with
 * that code and a password.
 */
package com.m1248.android.vendor.account;

import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface MobileBindPresenter extends BasePresenter<SignUpView> {
    void requestCode(String mobile);

    void bindMobile(String mobile, String code, String password);
}
