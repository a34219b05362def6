/*
 * Declares the callbacks the sign-up presenter drives: code-request progress and outcome, sign-up
 * outcome, and focus requests for the mobile, code and password fields when validation fails.
 */
package com.m1248.android.vendor.account;

import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.api.result.SignUpResult;
import com.m1248.android.vendor.base.mvp.BaseView;

public interface SignUpView extends BaseView{
    void startRequestingCode();

    void executeRequestSuccess(GetRegCodeResult data);

    void executeRequestCodeFailure(String message);

    void codeFocus();

    void passwordFocus();

    void executeSignUpSuccess(SignUpResult result);

    void executeSignUpFailure(String message);

    void mobileFocus();
}
