/*
 * Signs a user in with a password or a WeChat code, then completes the session. Both entry points
 * store the token, user and partner only when setAccessToken accepts the token, then call
 * finishSignIn. finishSignIn fetches the sic list to set the has-seller-code flag and, when the
 * user has both an IM account id and an IM token, logs into NIM through loginNim before reporting
 * success; otherwise it reports success directly. loginFuture holds the pending IM login, so
 * starting a new one aborts the previous one. Each outcome that finds an attached view hides the
 * wait dialog shown at the start.
 */
package com.m1248.android.vendor.account;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.mall.im.ImAccountHelper;
import com.m1248.android.mall.im.config.prefs.NotificationConfigStore;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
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
import com.tonlin.common.kit.util.LogUtils;

import java.util.List;

public class SignInPresenterImpl extends MvpBasePresenter<SignInView> implements SignInPresenter {
    /**
     * The pending NIM login, kept so a repeated sign-in can abort it before starting another.
     */
    private AbortableFuture<LoginInfo> loginFuture;
    private final static String TAG = "SignIn";

    @Override
    public void signIn(String account, String password) {
        final SignInView view = getView();
        view.showWaitDialog("正在登录...");
        view.createApiService(ApiServiceClient.class).signIn(account, password).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleSignInResponse((SignUpResultClientResponse) client);
            }

            public void handleSignInResponse(SignUpResultClientResponse response) {
                if (!isViewAttached()) return;
                // A false return stops the flow with a sign-in error toast, and nothing else is
                // stored.
                if (Application.setAccessToken(response.getData().getCurrentUser().getToken())) {
                    Application.setCurrentUser(response.getData().getCurrentUser());
                    Application.setPartner(response.getData().getPartner());
                    Application.signIn();
                    Application.instance();
                    Application.tryRegisterPush();
                    //server sign in success.
                    LogUtils.log(TAG, "sign in server success.");
                    // The wait dialog stays up while the sic list and IM login finish.
                    finishSignIn(response.getData());
                } else {
                    Application.showToast("登录异常~");
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!isViewAttached()) return;
                Application.showToastShort(msg);
                view.hideWaitDialog();
            }
        });
    }

    /**
     * Aborts any earlier IM login first, so only the latest attempt can call back.
     */
    private void loginNim(final SignInView view, final String accid, final String token, final SignUpResult result) {
        if (loginFuture != null) {
            loginFuture.abort();
        }
        loginFuture = NimUIKit.doLogin(new LoginInfo(accid, token), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLoginSuccess((LoginInfo) o);
            }

            public void handleLoginSuccess(LoginInfo loginInfo) {
                if (!isViewAttached()) return;
                LogUtil.i(TAG, "login success");
                ImAccountHelper.setAccount(accid);
                // Notification settings are applied only after a successful IM login.
                configureNotification();
                view.hideWaitDialog();
                view.executeSignInSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                if (!isViewAttached()) return;
                view.hideWaitDialog();
                // A failed IM login still reports sign-in success, because the server sign-in has
                // already succeeded; codes 302 and 404 show an account-or-password toast, and any
                // other code is shown in a failure toast.
                view.executeSignInSuccess(result);
                if (code == 302 || code == 404) {
                    Application.showToastShort("帐号或密码错误");
                } else {
                    Application.showToastShort("登录失败: " + code);
                }
            }

            // Unlike onFailed, an exception hides the dialog without reporting sign-in success.
            @Override
            public void onException(Throwable throwable) {
                if (!isViewAttached()) return;
                view.hideWaitDialog();
                Application.showToastShort("无效输入");
            }
        });
    }

    /**
     * Shared final step of both sign-in paths; it runs with the token that was just stored.
     */
    private void finishSignIn(final SignUpResult result) {
        final SignInView view = getView();
        view.createApiService(ApiServiceClient.class).getSicList(Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleSicListResponse((GetSicListResultResponse) client);
            }

            public void handleSicListResponse(GetSicListResultResponse response) {
                if (!isViewAttached()) return;
                List<ShopSic> sicList = response.getData().getSicList();
                Application.setHasSellerCode(sicList != null && sicList.size() > 0);
                // IM login is attempted only when both the account id and the token are non-empty;
                // if either is missing, sign-in finishes without IM.
                if (!TextUtils.isEmpty(result.getCurrentUser().getNetsea_from_accid()) &&
                        !TextUtils.isEmpty(result.getCurrentUser().getNetsea_token())) {
                    loginNim(view, result.getCurrentUser().getNetsea_from_accid(), result.getCurrentUser().getNetsea_token(), result);
                } else {
                    view.hideWaitDialog();
                    view.executeSignInSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!isViewAttached()) return;
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }

    @Override
    public void signInWithWechat(final String accountId, String password, String code) {
        final SignInView view = getView();
        ApiServiceClient client = view.createApiService(ApiServiceClient.class);
        view.showWaitDialog("正在登录...");
        client.wechatLogin(code).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleWechatResponse((SignUpResultClientResponse) client);
            }

            public void handleWechatResponse(SignUpResultClientResponse response) {
                if (!isViewAttached()) return;
                SignUpResult data = response.getData();
                // Same storage and follow-up steps as the password path, but the token comes from
                // the WeChat code exchange.
                if (Application.setAccessToken(data.getCurrentUser().getToken())) {
                    Application.setCurrentUser(response.getData().getCurrentUser());
                    Application.setPartner(response.getData().getPartner());
                    Application.signIn();
                    Application.instance();
                    Application.tryRegisterPush();
                    finishSignIn(response.getData());
                } else {
                    Application.showToast("登录异常~");
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (!isViewAttached()) return;
                view.hideWaitDialog();
                Application.showToastShort(msg);
            }
        });
    }

    /**
     * Reads the saved notification toggle and status-bar config; when no config has been saved,
     * the default is saved, so later reads find it, and then applied.
     */
    private void configureNotification() {
        boolean notificationToggle = NotificationConfigStore.getNotificationToggle();
        NIMClient.toggleNotification(notificationToggle);

        StatusBarNotificationConfig statusBarNotificationConfig = NotificationConfigStore.getStatusBarNotificationConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = ImAccountHelper.getDefaultNotificationConfig();
            NotificationConfigStore.saveStatusBarNotificationConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }
}
