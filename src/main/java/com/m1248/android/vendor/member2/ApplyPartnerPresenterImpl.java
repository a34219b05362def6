/*
 * Drives the partner application screen: it requests verification codes and submits the
 * application through ApiServiceClient, then reports results back to the attached
 * ApplyPartnerView. Each sendRegCode call picks a delivery channel and a verify type from
 * codeTypeIndex and then advances it, so repeated requests cycle through six combinations. Both
 * requests run asynchronously via enqueue, and their callbacks touch the view only while it is
 * still attached. A successful submission also replaces the application-wide partner and fills in
 * the current user's mobile number if it was empty.
 */
package com.m1248.android.vendor.member2;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.ApplyShopResultResponse;
import com.m1248.android.vendor.api.response.GetRegCodeResultClientResponse;
import com.m1248.android.vendor.model.User;

public class ApplyPartnerPresenterImpl extends MvpBasePresenter<ApplyPartnerView> implements
        ApplyPartnerPresenter {
    /**
     * Position in the six-step cycle of code request modes, from 0 to 5; it starts at 0 and is
     * advanced after every sendRegCode call.
     */
    private int codeTypeIndex;

    @Override
    public void sendRegCode(String mobile) {
        ApplyPartnerView view = getView();
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        String sendType = "text";
        String verifyType = "10";
        // Even indices send a text message and odd ones a voice call, and each pair shares a
        // verify type, so index 3 gives voice with type 20; the default branch keeps the initial
        // text and 10 values.
        switch (codeTypeIndex) {
            case 0:
                sendType = "text";
                verifyType = "10";
                break;
            case 1:
                sendType = "voice";
                verifyType = "10";
                break;
            case 2:
                sendType = "text";
                verifyType = "20";
                break;
            case 3:
                sendType = "voice";
                verifyType = "20";
                break;
            case 4:
                sendType = "text";
                verifyType = "30";
                break;
            case 5:
                sendType = "voice";
                verifyType = "30";
                break;
            default:
                break;
        }
        // The view is told a request has started before the call is queued, so its state changes
        // even if the call later fails.
        view.startRequestingCode();
        apiServiceClient.verifySmsPartner(mobile,sendType, verifyType)
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient resultResponse) {
                        handleCodeResponse((GetRegCodeResultClientResponse) resultResponse);
                    }

                    public void handleCodeResponse(GetRegCodeResultClientResponse response) {
                        if (isViewAttached()) {
                            view.executeRequestSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        if (isViewAttached()) {
                            view.executeRequestCodeFailure(errorMessage);
                        }
                    }
                });
        // The index moves on as soon as the request is queued, not when it succeeds, so the next
        // request uses the following mode whatever this one's outcome; after index 5 it wraps to
        // 0.
        codeTypeIndex++;
        if (codeTypeIndex > 5) {
            codeTypeIndex = 0;
        }
    }

    @Override
    public void submitApply(String partnerName, String realName, String mobile, int provinceId, int areaId, int cityId,String vcode,String address) {
        ApplyPartnerView view = getView();
        // The wait dialog is closed in both callbacks, but only while the view is still attached.
        view.showWaitDialog();
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        // The access token and user id come from Application and are sent along with the form
        // fields.
        apiServiceClient.submitApplyPartner(partnerName, realName, mobile, provinceId, areaId, cityId,vcode,address,
                Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient resultResponse) {
                        handleApplyResponse((ApplyShopResultResponse) resultResponse);
                    }

                    public void handleApplyResponse(ApplyShopResultResponse evt) {
                        if (isViewAttached()) {
                            // The global partner is replaced before the current user record is
                            // checked.
                            Application.setPartner(evt.getData().getPartner());
                            User user = Application.getCurrentUser();
                            // The mobile number from the response is written only when a user
                            // exists and has none yet, so an existing number is never overwritten;
                            // setCurrentUser stores the changed user back.
                            if(user!=null&& TextUtils.isEmpty(user.getMobile())){
                                user.setMobile(evt.getData().getMobile());
                                Application.setCurrentUser(user);
                            }
                            view.executeOnSubmitSuccess();
                            view.hideWaitDialog();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            // A failure is shown as a short toast with the server's message; the
                            // view gets no failure callback here.
                            Application.showToastShort(errorMessage);
                        }
                    }
                });
    }
}
