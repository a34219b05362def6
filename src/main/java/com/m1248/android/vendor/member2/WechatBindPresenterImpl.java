/*
 * Handles binding the user's WeChat account: it checks the current binding with the server, starts
 * WeChat authorization through the WeChat open SDK, and sends the resulting code to bind the
 * account. bindState records the outcome of checks and binds and also blocks overlapping checks,
 * while wechatUser keeps the last loaded WeChat user for getNickname. The expected order is
 * loadWechatInfo, then requestWechatAuth, then bindWechat2 with the code that authorization
 * produces.
 */
package com.m1248.android.vendor.member2;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetWechatInfoResultResponse;
import com.m1248.android.vendor.api.result.GetWechatInfoResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatBindPresenterImpl extends MvpBasePresenter<WechatBindView> implements SettingsPresenter {
    private GetWechatInfoResult.WechatUser wechatUser;
    private IWXAPI wxApi;
    /**
     * Starts at 0, meaning no check has run yet.
     */
    private int bindState; // 1:正在检测,2:未绑定,3:已绑定,4:检测失败

    @Override
    public int getBindState() {
        return bindState;
    }

    @Override
    public void loadWechatInfo() {
        // While a check is in flight (state 1), further calls do nothing, as they also do when the
        // view is detached.
        if (isViewAttached() && bindState != 1) {
            bindState = 1;
            final WechatBindView view = getView();
            view.createApiService(ApiServiceClient.class).getWechatInfo(Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultResponse) {
                            handleWechatInfo((GetWechatInfoResultResponse) resultResponse);
                        }

                        public void handleWechatInfo(GetWechatInfoResultResponse evt) {
                            // The state is set even if the view has gone: no data or no WeChat
                            // user gives 2, otherwise 3.
                            bindState = evt.getData() == null || evt.getData().getWechatUser() == null ? 2 : 3;
                            if (isViewAttached()) {
                                if (evt.getData() != null) {
                                    // wechatUser is updated only while the view is attached, so
                                    // getNickname may reflect an earlier load.
                                    wechatUser = evt.getData().getWechatUser();
                                }
                                view.executeOnLoadBindState(bindState, evt.getData() != null ? evt.getData().getWechatUser() : null);
                            }
                        }

                        @Override
                        public void onError(int code, String errorMessage) {
                            // A failure sets state 4 and tells the view nothing; because the state
                            // is no longer 1, a later loadWechatInfo call can retry.
                            bindState = 4;
                        }
                    });
        }
    }

    @Override
    public void requestWechatAuth(Context context) {
        // The API object is created and registered once, on first use, and then reused.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        getView().showWaitDialog("正在获取授权...", true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value tags this request so that the authorization response can be matched to
        // it.
        req.state = "wechat_bind";
        wxApi.sendReq(req);
    }

    @Override
    public void bindWechat2(String code) {
        if (isViewAttached()) {
            final WechatBindView view = getView();
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class).bindWechat(code, Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultResponse) {
                            handleBindResponse((EmptyResultClientResponse) resultResponse);
                        }

                        public void handleBindResponse(EmptyResultClientResponse evt) {
                            if (isViewAttached()) {
                                // Success records state 3 only while the view is attached; no info
                                // reload follows, so wechatUser and getNickname keep their earlier
                                // values.
                                bindState = 3;
                                Application.showToastShort(R.string.bind_wechat_success);
                                view.hideWaitDialog();
                            }
                        }

                        @Override
                        public void onError(int code, String errorMessage) {
                            if (isViewAttached()) {
                                bindState = 4;
                                Application.showToastShort(errorMessage);
                                view.hideWaitDialog();
                            }
                        }
                    });
        }
    }

    @Override
    public String getNickname() {
        // Returns an empty string when no WeChat user has been loaded.
        return wechatUser != null ? wechatUser.getNickName() : "";
    }
}
