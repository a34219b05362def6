// Stand-in for the NetEase NIM login service (com.netease.nimlib.sdk.auth.AuthService). There is
// no NIM server here: a login with an account and a token succeeds and is kept in memory until
// logout; a login missing either fails with 302 (wrong account or token), as the SDK reports it.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class AuthService {

    private LoginInfo loginInfo;

    /** Completes on the main looper, like the SDK's asynchronous login. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        LoginFuture future = new LoginFuture(info);
        future.handler.post(future);
        return future;
    }

    public void logout() {
        loginInfo = null;
    }

    /** The logged-in account, or null when logged out. */
    public String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    private class LoginFuture implements AbortableFuture<LoginInfo>, Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final LoginInfo info;
        RequestCallback<LoginInfo> callback;
        boolean done;

        LoginFuture(LoginInfo info) {
            this.info = info;
        }

        @Override
        public void setCallback(RequestCallback<LoginInfo> callback) {
            this.callback = callback;
        }

        @Override
        public boolean abort() {
            if (done) {
                return false;
            }
            done = true;
            handler.removeCallbacks(this);
            return true;
        }

        @Override
        public void run() {
            if (done) {
                return;
            }
            done = true;
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                if (callback != null) {
                    callback.onFailed(302);
                }
                return;
            }
            loginInfo = info;
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
    }
}
