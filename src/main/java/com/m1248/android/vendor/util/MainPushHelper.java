package com.m1248.android.vendor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import com.m1248.android.vendor.R;

/**
 * The tip bar of the main screen that asks to turn the app's notifications on: without them
 * order and message pushes are not seen. It shows only while notifications are off, and not on
 * the tabs that show messages and shortcuts themselves; a tap opens the system settings.
 */
public class MainPushHelper {

    public static void init(final Activity activity) {
        View tip = activity.findViewById(R.id.tv_push_tip);
        if (tip == null) {
            return;
        }
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * @param hide true on a tab where the tip is not wanted
     */
    public static void update(Activity activity, boolean hide) {
        View tip = activity.findViewById(R.id.tv_push_tip);
        if (tip == null) {
            return;
        }
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        tip.setVisibility(!hide && !enabled ? View.VISIBLE : View.GONE);
    }
}
