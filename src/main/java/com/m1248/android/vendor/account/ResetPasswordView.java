package com.m1248.android.vendor.account;

import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * Callbacks of ResetPasswordPresenter: field focus on a missing input, the code request and the
 * reset result.
 */
public interface ResetPasswordView extends BaseView {
    boolean isAvailable();

    void mobileFocus();

    void codeFocus();

    void passwordFocus();

    void startRequestingCode();

    void executeRequestSuccess(GetRegCodeResult data);

    void executeRequestCodeFailure(String message);

    void executeResetSuccess();

    void executeResetFailure(String message);
}
