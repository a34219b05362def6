/*
 * Runs the two network steps of changing the pay password: requesting a code for a mobile, then
 * verifying the code the user types. Both use a raw BaseCallbackClient and cast the received
 * ResultClient to the concrete response type before passing its data on. The request step reports
 * through startRequestingCode and its own success and failure callbacks. The verify step shows a
 * wait dialog and toasts errors.
 */
package com.m1248.android.vendor.mvp.password;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetRegResultResponse;
import com.m1248.android.vendor.api.response.VerifyChangePwdCodeResultResponse;

/**
 * Asks the server for the pay-password code and checks the typed code; a right code yields the
 * key the change must carry.
 */
public class PayPwdPresenterImpl extends MvpBasePresenter<PayPwdView> implements PayPwdPresenter {

    @Override
    public void requestVerifyCode(String mobile) {
        if (!isViewAttached()) return;
        final PayPwdView view = getView();
        view.startRequestingCode();
        view.createApiService(ApiServiceClient.class)
                .getPayPwdCode(mobile, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        handleCodeResponse((GetRegResultResponse) client);
                    }

                    public void handleCodeResponse(GetRegResultResponse response) {
                        // A detached view drops the code result, and no view method runs.
                        if (!isViewAttached()) return;
                        view.executeRequestSuccess(response.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (!isViewAttached()) return;
                        // Failure is reported through the view, not toasted, so nothing shows once
                        // the view is detached.
                        view.executeRequestCodeFailure(msg);
                    }
                });
    }

    @Override
    public void verifyCode(String code) {
        if (!isViewAttached()) return;
        final PayPwdView view = getView();
        view.showWaitDialog();
        view.createApiService(ApiServiceClient.class)
                .verifyPayPwdCode(code, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        // Same raw-callback cast as in requestVerifyCode, here to
                        // VerifyChangePwdCodeResultResponse.
                        handleVerifyResponse((VerifyChangePwdCodeResultResponse) client);
                    }

                    public void handleVerifyResponse(VerifyChangePwdCodeResultResponse response) {
                        if (!isViewAttached()) return;
                        view.hideWaitDialog();
                        view.executeVerifyCode(response.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (!isViewAttached()) return;
                        // The dialog is hidden before the toast, and both are skipped when the
                        // view is detached.
                        view.hideWaitDialog();
                        Application.showToastShort(msg);
                    }
                });
    }
}
