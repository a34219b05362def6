package com.m1248.android.vendor.member2;

import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * Callbacks for the partner application screen.
 */
public interface ApplyPartnerView extends BaseView {
    /**
     * Called before the code request is sent.
     */
    void startRequestingCode();

    void executeRequestSuccess(GetRegCodeResult result);

    void executeRequestCodeFailure(String error);

    /**
     * Called once the application is accepted; the partner is already stored.
     */
    void executeOnSubmitSuccess();
}
