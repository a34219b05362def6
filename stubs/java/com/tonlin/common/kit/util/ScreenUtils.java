/*
 * Stand-in for com.tonlin.common.kit.util.ScreenUtils of the tonlin common library (not served);
 * the names this package's callers use, doing the work of kit.utils.ScreenUtils.
 */
package com.tonlin.common.kit.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.tonlin.common.kit.app.BaseApplication;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return com.tonlin.common.kit.utils.ScreenUtils.getScreenWidth();
    }

    public static float dpToPx(float dp) {
        return com.tonlin.common.kit.utils.ScreenUtils.dpToPx(dp);
    }

    public static float dp2px(float dp) {
        return com.tonlin.common.kit.utils.ScreenUtils.dpToPx(dp);
    }

    public static void showSoftKeyboard(EditText editText) {
        com.tonlin.common.kit.utils.ScreenUtils.showSoftInput(editText);
    }

    public static void hideSoftKeyboard(EditText editText) {
        com.tonlin.common.kit.utils.ScreenUtils.hideSoftInput(editText);
    }

    public static void setStrikeThrough(TextView textView) {
        com.tonlin.common.kit.utils.ScreenUtils.setStrikeThrough(textView);
    }

    public static void applyStrikeThrough(TextView textView) {
        setStrikeThrough(textView);
    }

    public static void addStrikeThrough(TextView textView) {
        setStrikeThrough(textView);
    }

    /** Puts text on the clipboard; false when there is no clipboard service. */
    public static boolean copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.context().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void sendSms(Activity activity, String content) {
        com.tonlin.common.kit.utils.ScreenUtils.sendSms(activity, content);
    }

    public static void sendSmsTo(Activity activity, String phones, String content) {
        com.tonlin.common.kit.utils.ScreenUtils.sendSmsTo(activity, phones, content);
    }
}
