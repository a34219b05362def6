/*
 * Stand-in for com.tonlin.common.kit.utils.DeviceUtils of the tonlin common library (not served);
 * the screen helpers are those of ScreenUtils.
 */
package com.tonlin.common.kit.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    public static float dp2px(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static void setStrikeThrough(TextView textView) {
        ScreenUtils.setStrikeThrough(textView);
    }

    /** Opens the dialer with number filled in. */
    public static void callPhone(Activity activity, String number) {
        ScreenUtils.start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
