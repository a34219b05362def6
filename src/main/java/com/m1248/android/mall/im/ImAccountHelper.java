package com.m1248.android.mall.im;

import android.content.Context;
import android.graphics.Color;

import com.m1248.android.vendor.AppConfig;
import com.m1248.android.vendor.activity.MainActivity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The app's IM account and the IM defaults: the account is set at startup from the signed-in user
 * and after each successful IM login, and cleared on sign-out.
 */
public class ImAccountHelper {

    private static Context context;
    private static String account;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The application context given to init (used by the IM settings stores). */
    public static Context getContext() {
        return context;
    }

    /** The IM account, or null when none is signed in. */
    public static String getAccount() {
        return account;
    }

    public static void setAccountId(String accountId) {
        account = accountId;
    }

    public static void saveAccount(String accountId) {
        account = accountId;
    }

    public static void setAccount(String accountId) {
        saveAccount(accountId);
    }

    public static void logout() {
        account = null;
    }

    /** Notifications of all conversations are folded into one. */
    public static void configure(StatusBarNotificationConfig config) {
        config.notificationFolded = true;
    }

    /** Tapping a notification opens the main screen; message sound, green LED 1 s on, 1.5 s off. */
    public static StatusBarNotificationConfig defaultNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        config.notificationSound = "android.resource://" + AppConfig.APPLICATION_ID + "/raw/msg";
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        configure(config);
        return config;
    }

    public static StatusBarNotificationConfig getDefaultNotificationConfig() {
        return defaultNotificationConfig();
    }
}
