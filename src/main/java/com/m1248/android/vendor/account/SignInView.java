/*
 * View callback that receives the sign-in result once the presenter reports success.
 */
package com.m1248.android.vendor.account;

import com.m1248.android.vendor.api.result.SignUpResult;
import com.m1248.android.vendor.base.mvp.BaseView;

public interface SignInView extends BaseView {
    void executeSignInSuccess(SignUpResult signUpResult);
}
