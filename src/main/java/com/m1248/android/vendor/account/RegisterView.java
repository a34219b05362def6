package com.m1248.android.vendor.account;

import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * Callbacks of RegisterPresenter: the bind code request and the end of binding a mobile.
 */
public interface RegisterView extends BaseView {
    boolean isAvailable();

    void startRequestingCode();

    void executeRequestSuccess(GetRegCodeResult data, boolean isVoice);

    void executeRequestCodeFailure(String message);

    void executeOnBindSuccess();
}
