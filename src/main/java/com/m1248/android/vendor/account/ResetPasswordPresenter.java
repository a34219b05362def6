/*
 * Requests a password-reset verification code and submits a new password with that code.
 * requestResetCode rejects an empty mobile number, picks a delivery type and level from the same
 * six-step cycle used for registration, calls one of two code endpoints depending on isReset, and
 * advances the cycle after enqueueing the request. resetPassword checks mobile, code and password
 * in that order, moves focus to the first empty field, and sends the reset with level 20 when
 * isAlt is true and 10 otherwise.
 */
package com.m1248.android.vendor.account;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetRegResultResponse;

public class ResetPasswordPresenter extends MvpBasePresenter<ResetPasswordView> implements ResetPasswordPresenterContract {
    /**
     * Step in the text/voice and level cycle, from 0 to 5, shared by both code endpoints.
     */
    private int requestCount;

    @Override
    public void requestResetCode(String mobile, boolean isReset) {
        final ResetPasswordView view= getView();
        // An empty mobile number stops the call before any request and leaves requestCount
        // unchanged.
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
            return;
        }
        ApiServiceClient client= view.createApiService(ApiServiceClient.class);
        //依次重新验证
        String type = "text";
        String level = "10";
        // For example, a count of 3 sends voice/20 and a count of 4 sends text/30.
        switch (requestCount) {
            case 0:
                type = "text";
                level = "10";
                break;
            case 1:
                type = "voice";
                level = "10";
                break;
            case 2:
                type = "text";
                level = "20";
                break;
            case 3:
                type = "voice";
                level = "20";
                break;
            case 4:
                type = "text";
                level = "30";
                break;
            case 5:
                type = "voice";
                level = "30";
                break;
        }
        view.startRequestingCode();
        (isReset ? client.findPwdResetGetCode(mobile, type, level,
                    Application.getAccessToken(), Application.getUID())
                : client.findPwdGetCode(mobile, type, level,
                    Application.getAccessToken(), Application.getUID())).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleResetCodeResponse((GetRegResultResponse) client);
            }

            public void handleResetCodeResponse(GetRegResultResponse response) {
                if(view==null||!view.isAvailable()) return;
                view.executeRequestSuccess(response.getData());
            }

            @Override
            public void onError(int errorCode, String message) {
                if(view==null||!view.isAvailable()) return;
                view.executeRequestCodeFailure(message);
            }
        });
        // The count advances as soon as the request is enqueued, whatever the outcome, so a failed
        // request still moves the next one on by a step; after six calls it wraps back to text/10.
        requestCount++;
        if (requestCount > 5) {
            requestCount = 0;
        }
    }

    @Override
    public void resetPassword(String mobile, String code, final String password, final boolean isAlt) {
        final ResetPasswordView view= getView();
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
            return;
        }
        // Because of the order of the checks, only the first missing field is reported and
        // focused.
        if (TextUtils.isEmpty(code)) {
            Application.showToastShort(R.string.hint_input_tel_code);
            view.codeFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Application.showToastShort("请设置新密码");
            view.passwordFocus();
            return;
        }
        view.showWaitDialog();
        ApiServiceClient client= view.createApiService(ApiServiceClient.class);
        // isAlt selects level 20, otherwise 10; the API takes password before code.
        client.findPwdReset(mobile, password, code, isAlt?20:10, Application.getAccessToken(),
                Application.getUID()).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleResetResponse((EmptyResultClientResponse) client);
            }

            public void handleResetResponse(EmptyResultClientResponse response) {
                if(!isViewAttached()) return;
                // The view hears the result before the wait dialog closes, on both the success
                // path and the failure path.
                view.executeResetSuccess();
                view.hideWaitDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                if(!isViewAttached()) return;
                view.executeResetFailure(message);
                view.hideWaitDialog();
            }
        });
    }
}
