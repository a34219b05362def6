/*
 * Declares account and password sign-in, and a WeChat sign-in that takes an account id, a password
 * and a code.
 */
package com.m1248.android.vendor.account;

import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface SignInPresenter extends BasePresenter<SignInView> {
    void signIn(String account, String password);

    void signInWithWechat(String accountId, String password, String code);
}
