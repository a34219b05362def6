// Stand-in for the NetEase NIM SDK entry point (com.netease.nimlib.sdk.NIMClient): no NIM package
// is served here. It holds the SDK options and the notification settings in memory and hands out
// the in-memory services (AuthService, MsgService).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

public class NIMClient {

    private static AuthService authService = new AuthService();
    private static MsgService msgService = new MsgService();

    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    private static StatusBarNotificationConfig statusBarNotificationConfig;

    /**
     * Keeps the options; a non-null login info logs in automatically, as the SDK does for a
     * user who was signed in when the app was last closed. A process starts with empty memory, so
     * the services start empty too.
     */
    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        authService = new AuthService();
        msgService = new MsgService();
        context = ctx.getApplicationContext();
        options = sdkOptions;
        if (sdkOptions != null && sdkOptions.statusBarNotificationConfig != null) {
            statusBarNotificationConfig = sdkOptions.statusBarNotificationConfig;
        }
        if (loginInfo != null) {
            authService.login(loginInfo);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(authService);
        }
        if (clazz == MsgService.class) {
            return clazz.cast(msgService);
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
