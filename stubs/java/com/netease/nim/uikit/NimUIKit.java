// Stand-in for the NetEase NIM UIKit entry point (com.netease.nim.uikit.NimUIKit, old layout), with
// the app's custom startP2PSession4Wholesale. Logins go to the in-memory NIM stand-in; a session
// opens the plain chat screen P2PChatActivity and records the peer as a recent contact.
package com.netease.nim.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.m1248.android.vendor.model.im.WholesaleInfo;
import com.netease.nim.uikit.session.P2PChatActivity;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimUIKit {

    private static Context context;
    private static LocationProvider locationProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    /** The stand-in caches no user or team info, so there is nothing to drop here. */
    public static void clearCache() {
    }

    /** Logs in through AuthService; the callback hears the outcome on the main looper. */
    public static AbortableFuture<LoginInfo> doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static void startP2PSession(Context context, String account) {
        NIMClient.getService(MsgService.class).createEmptyRecentContact(account);
        Intent intent = new Intent(context, P2PChatActivity.class);
        intent.putExtra(P2PChatActivity.EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as startP2PSession, with the group buy's title sent first as a text message (only when
     * logged in, as sending needs a login).
     */
    public static void startP2PSession4Wholesale(Context context, String account, WholesaleInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getTitle())
                && NIMClient.getService(AuthService.class).getAccount() != null) {
            NIMClient.getService(MsgService.class).sendMessage(
                    new IMMessage(account, MsgTypeEnum.text, info.getTitle(), null, false));
        }
        startP2PSession(context, account);
    }
}
