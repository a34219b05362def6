/*
 * Stand-in for com.tonlin.common.kit.utils.PermissionUtils of the tonlin common library (not
 * served).
 */
package com.tonlin.common.kit.utils;

import android.content.pm.PackageManager;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when there is at least one result and every one is granted. */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
