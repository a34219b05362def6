/*
 * Stand-in for com.tonlin.common.kit.utils.LogUtils of the tonlin common library (not served):
 * android.util.Log calls that print only while enabled is true.
 */
package com.tonlin.common.kit.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "tonlin";
    /** Debug mode the app hands on to third-party SDKs; off. */
    public static boolean DEBUG = false;
    /** Every method below prints only while this is true. */
    public static boolean enabled = true;

    private LogUtils() {
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void logError(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
