/*
 * Drives mobile sign-up for an MVP view. requestCode sends a verification code. bindMobile
 * validates the form and registers the account. The chain then fetches the seller-code list and,
 * when the result carries IM credentials, logs into instant messaging before reporting success.
 * Every async callback checks isViewAttached before touching the view, so results that arrive
 * after detach are dropped. The wait dialog shown by bindMobile is hidden on each path that ends
 * the chain while the view is attached. Two fields hold request state: a rotating index that picks
 * how the next code is delivered, and the pending IM login future.
 */
package com.m1248.android.vendor.account;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.mall.im.ImAccountHelper;
import com.m1248.android.mall.im.config.preference.NotificationConfigStore;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetRegResultResponse;
import com.m1248.android.vendor.api.response.GetSicListResultResponse;
import com.m1248.android.vendor.api.response.SignUpResultClientResponse;
import com.m1248.android.vendor.api.result.SignUpResult;
import com.m1248.android.vendor.model.ShopSic;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tonlin.common.kit.utils.LogUtils;

import java.util.List;

public class SignUpPresenter extends MvpBasePresenter<SignUpView> implements MobileBindPresenter {
    private static final String TAG = "SignUp";
    /**
     * Cycles from 0 to 5 across requestCode calls and picks the delivery method and business type
     * of the next code. It lasts for the presenter's lifetime and is not reset when a request
     * fails.
     */
    private int codeTypeIndex;
    /**
     * Holds the pending IM login so that a new login can abort the previous one.
     */
    private AbortableFuture<LoginInfo> loginFuture;

    @Override
    public void requestCode(String mobile) {
        final SignUpView view = getView();
        if (TextUtils.isEmpty(mobile)){
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
        }else {
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            String method = "text";
            String bizType = "10";
            // Each index maps to a method and bizType pair. Even indexes send "text" and odd ones
            // "voice", and bizType steps through "10", "20" and "30" every two indexes, so index 3
            // gives voice with "20". The defaults above would apply only if the index left 0 to 5,
            // which the wrap below prevents.
            switch (codeTypeIndex){
                case 0:
                    method = "text";
                    bizType = "10";
                    break;
                case 1:
                    method = "voice";
                    bizType = "10";
                    break;
                case 2:
                    method = "text";
                    bizType = "20";
                    break;
                case 3:
                    method = "voice";
                    bizType = "20";
                    break;
                case 4:
                    method = "text";
                    bizType = "30";
                    break;
                case 5:
                    method = "voice";
                    bizType = "30";
                    break;
            }
            // The view is told before the call is queued, so its change of state comes before any
            // callback.
            view.startRequestingCode();
            client.verifySmsReg(mobile,method,bizType).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient client) {
                    handleRegResponse((GetRegResultResponse) client);
                }

                public void handleRegResponse(GetRegResultResponse response){
                    if (isViewAttached()){
                        view.executeRequestSuccess(response.getData());
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {
                    if (isViewAttached()){
                        view.executeRequestCodeFailure(errorMessage);
                    }
                }
            });
            // The index advances after queuing, not on success, so each tap uses the next pair
            // even if the previous request failed. After index 5 it wraps to 0, so the seventh
            // call uses text with "10" again.
            codeTypeIndex++;
            if (codeTypeIndex > 5){
                codeTypeIndex = 0;
            }
        }
    }

    @Override
    public void bindMobile(final String mobile, String code, String password) {
        final SignUpView view = getView();
        // Fields are checked in the order mobile, code, password. Only the first empty one gets a
        // toast and focus, and no request is sent until all three are filled.
        if (TextUtils.isEmpty(mobile)){
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
        }else if (TextUtils.isEmpty(code)){
            Application.showToastShort(R.string.hint_input_tel_code);
            view.codeFocus();
        }else if (TextUtils.isEmpty(password)){
            Application.showToastShort("请输入密码");
            view.passwordFocus();
        }else {
            // The dialog stays up across the sign-up, seller-code and IM steps, and whichever step
            // ends the chain closes it.
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class).signUp(mobile,password,code).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient client) {
                    handleSignUpResponse((SignUpResultClientResponse) client);
                }

                public void handleSignUpResponse(SignUpResultClientResponse response){
                    if (isViewAttached()) {
                        SignUpResult signUpResult = response.getData();
                        // The chain continues only if Application accepts the returned token;
                        // otherwise it stops here with a toast and closes the dialog.
                        if (Application.setAccessToken(signUpResult.getCurrentUser().getToken())) {
                            Application.setCurrentUser(signUpResult.getCurrentUser());
                            //保存partner
                            Application.setPartner(response.getData().getPartner());
                            Application.signIn();
                            Application.instance();

                            Application.tryRegisterPush();
                            LogUtils.info("sign in server success.");
                            // This call comes last because the seller-code request reads the token
                            // and UID back from Application rather than from this response.
                            loadSicListThenLogin(response.getData());
                        } else {
                            Application.showToast("登录异常~");
                            view.hideWaitDialog();
                        }
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {
                    if (isViewAttached()){
                        Application.showToastShort(errorMessage);
                        view.executeSignUpFailure(errorMessage);
                        view.hideWaitDialog();
                    }
                }
            });

        }
    }


    /**
     * Fetches the user's seller-code list with the stored credentials and records whether it has
     * any entries. It then logs into IM when the sign-up result carries both an IM account and a
     * token, or otherwise reports success directly. On error it shows the message and closes the
     * dialog without reporting success.
     */
    private void loadSicListThenLogin(final SignUpResult result){
        final SignUpView view = getView();
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        apiServiceClient.getSicList(Application.getAccessToken(),Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        handleSicListResponse((GetSicListResultResponse) client);
                    }

                    public void handleSicListResponse(GetSicListResultResponse response){
                        if (isViewAttached()){
                            List<ShopSic> sicList = response.getData().getSicList();
                            // A null list and an empty list both count as having no seller code;
                            // one or more entries sets the flag to true.
                            Application.setHasSellerCode(sicList != null && sicList.size() > 0);
                            // Both IM fields must be non-empty. If either is missing, the IM login
                            // is skipped and sign-up is still reported as successful.
                            if (!TextUtils.isEmpty(result.getCurrentUser().getNetsea_from_accid()) && !TextUtils.isEmpty(result.getCurrentUser().getNetsea_token())) {
                                loginIm(view, result.getCurrentUser().getNetsea_from_accid(), result.getCurrentUser().getNetsea_token(), result);
                            } else {
                                view.hideWaitDialog();
                                view.executeSignUpSuccess(result);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        if (isViewAttached()){
                            Application.showToastShort(errorMessage);
                            view.hideWaitDialog();
                        }
                    }
                });
    }

    /**
     * Logs into IM with the account and token from the sign-up result. On success it saves the
     * account and applies the notification settings. On a failure code it still reports sign-up
     * success and shows a toast based on the code. On an exception it only closes the dialog and
     * shows a toast.
     */
    private void loginIm(final SignUpView view, final String account, String token, final SignUpResult result) {
        // 登录
        if (loginFuture != null){
            loginFuture.abort();
        }
        loginFuture = NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                handleLoginResponse(loginInfo);
            }

            public void handleLoginResponse(LoginInfo loginInfo){
                if (isViewAttached()){
                    LogUtil.i(TAG, "login success");
                    ImAccountHelper.saveAccount(account);
                    // Notification settings are synced only after the IM login succeeds.
                    syncNotificationConfig();
                    view.hideWaitDialog();
                    view.executeSignUpSuccess(result);
                }
            }

            @Override
            public void onFailed(int code) {
                if (isViewAttached()){
                    view.hideWaitDialog();
                    view.executeSignUpSuccess(result);
                    // Codes 302 and 404 share one message; any other code is shown appended to the
                    // failure text.
                    if (code == 302 || code == 404) {
                        Application.showToastShort("帐号或密码错误");
                    } else {
                        Application.showToastShort("登录失败: " + code);
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (isViewAttached()){
                    view.hideWaitDialog();
                    Application.showToastShort("无效输入");
                }
            }
        });
    }

    /**
     * Applies the stored notification toggle and status-bar config to the IM client. When no
     * config is stored yet, it creates and saves a default one, so later calls load it from the
     * store instead.
     */
    private void syncNotificationConfig() {
        // 同步通知栏消息提醒配置
        boolean toggle = NotificationConfigStore.isNotificationEnabled();
        NIMClient.toggleNotification(toggle);
        StatusBarNotificationConfig config = NotificationConfigStore.getConfig();
        if (config == null){
            config = ImAccountHelper.defaultNotificationConfig();
            NotificationConfigStore.saveConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }

}
