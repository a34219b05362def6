// Stand-in for the NetEase NIM status bar notification settings
// (com.netease.nimlib.sdk.StatusBarNotificationConfig).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    /** Screen opened when a notification is tapped. */
    public Class<? extends Activity> notificationEntrance;
    /** One notification for all sessions instead of one per session. */
    public boolean notificationFolded;
    public String notificationSound;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
}
