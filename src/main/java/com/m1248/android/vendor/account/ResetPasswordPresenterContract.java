package com.m1248.android.vendor.account;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Sends the code for a password reset and sets the new password.
 */
public interface ResetPasswordPresenterContract extends BasePresenter<ResetPasswordView> {
    void requestResetCode(String mobile, boolean isReset);

    void resetPassword(String mobile, String code, String password, boolean isAlt);
}
