package com.m1248.android.vendor.mvp.password;

import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.api.result.VerifyChangePwdCodeResult;
import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * Callbacks of the change-pay-password screen: the code request in flight, sent or refused, and the
 * verified code's key.
 */
public interface PayPwdView extends BaseView {
    void startRequestingCode();

    void executeRequestSuccess(GetRegCodeResult result);

    void executeRequestCodeFailure(String error);

    void executeVerifyCode(VerifyChangePwdCodeResult result);
}
