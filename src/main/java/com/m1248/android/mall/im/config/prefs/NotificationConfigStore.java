/*
 * Forwards each call to config.preference.NotificationConfigStore, so both classes read and write
 * the same preferences file and keys.
 */
package com.m1248.android.mall.im.config.prefs;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The same IM notification settings as config.preference.NotificationConfigStore, under the
 * names the sign-in code uses.
 */
public class NotificationConfigStore {

    /**
     * True when the toggle has never been stored.
     */
    public static boolean getNotificationToggle() {
        return com.m1248.android.mall.im.config.preference.NotificationConfigStore.isNotificationEnabled();
    }

    /**
     * Null until a status bar config has been saved.
     */
    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return com.m1248.android.mall.im.config.preference.NotificationConfigStore.getStatusBarConfig();
    }

    public static void saveStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        com.m1248.android.mall.im.config.preference.NotificationConfigStore.setStatusBarConfig(config);
    }
}
