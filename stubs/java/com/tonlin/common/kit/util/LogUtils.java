/*
 * Stand-in for com.tonlin.common.kit.util.LogUtils of the tonlin common library (not served);
 * prints through kit.utils.LogUtils, so its enabled switch applies.
 */
package com.tonlin.common.kit.util;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String message) {
        com.tonlin.common.kit.utils.LogUtils.log(message);
    }

    public static void log(String tag, String message) {
        com.tonlin.common.kit.utils.LogUtils.log(tag, message);
    }
}
