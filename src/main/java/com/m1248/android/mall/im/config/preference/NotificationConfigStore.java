/*
 * Keeps the IM notification settings in the private preferences file im_notification_config.
 * setStatusBarConfig flattens a status bar config into one key per field plus a saved marker.
 * getStatusBarConfig builds a new config back from those keys and resolves the entrance activity
 * from its stored class name. The toggle and the team icon filter are only read here, and both
 * default to true.
 */
package com.m1248.android.mall.im.config.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.m1248.android.mall.im.ImAccountHelper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * IM notification settings, kept in SharedPreferences: the on/off toggle, the team icon filter
 * and the status bar notification config (null until one is saved).
 */
public class NotificationConfigStore {

    private static final String PREFS = "im_notification_config";
    private static final String KEY_ENABLED = "notification_enabled";
    private static final String KEY_FILTER_TEAM_ICON = "filter_team_icon";
    /**
     * Set on every save and never cleared here; it alone tells a saved config from none.
     */
    private static final String KEY_SAVED = "config_saved";
    private static final String KEY_ENTRANCE = "entrance";
    private static final String KEY_FOLDED = "folded";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_LED_ARGB = "led_argb";
    private static final String KEY_LED_ON = "led_on_ms";
    private static final String KEY_LED_OFF = "led_off_ms";

    public static boolean isNotificationEnabled() {
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    public static boolean shouldFilterTeamIcon() {
        return prefs().getBoolean(KEY_FILTER_TEAM_ICON, true);
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        SharedPreferences prefs = prefs();
        // Before any save, callers get null rather than a config built from defaults.
        if (!prefs.getBoolean(KEY_SAVED, false)) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String entrance = prefs.getString(KEY_ENTRANCE, null);
        if (entrance != null) {
            try {
                // Resolved by reflection; a stored class name that is no longer found leaves the
                // entrance unset.
                config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                config.notificationEntrance = null;
            }
        }
        config.notificationFolded = prefs.getBoolean(KEY_FOLDED, false);
        config.notificationSound = prefs.getString(KEY_SOUND, null);
        config.ledARGB = prefs.getInt(KEY_LED_ARGB, 0);
        config.ledOnMs = prefs.getInt(KEY_LED_ON, 0);
        config.ledOffMs = prefs.getInt(KEY_LED_OFF, 0);
        return config;
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        // Every field goes into one edit together with the saved marker. A null entrance is put as
        // null, which SharedPreferences treats as removing the key, so the next read skips the
        // lookup. apply updates the in-memory values at once and writes the file later, so an
        // immediate read already sees the new config.
        prefs().edit()
                .putBoolean(KEY_SAVED, true)
                .putString(KEY_ENTRANCE, config.notificationEntrance == null ? null : config.notificationEntrance.getName())
                .putBoolean(KEY_FOLDED, config.notificationFolded)
                .putString(KEY_SOUND, config.notificationSound)
                .putInt(KEY_LED_ARGB, config.ledARGB)
                .putInt(KEY_LED_ON, config.ledOnMs)
                .putInt(KEY_LED_OFF, config.ledOffMs)
                .apply();
    }

    public static StatusBarNotificationConfig getConfig() {
        return getStatusBarConfig();
    }

    public static void saveConfig(StatusBarNotificationConfig config) {
        setStatusBarConfig(config);
    }

    private static SharedPreferences prefs() {
        // ImAccountHelper.init must have run first, because the context comes from it.
        return ImAccountHelper.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
