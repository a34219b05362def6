/*
 * Stand-in for com.tonlin.common.kit.util.PermissionUtils of the tonlin common library (not
 * served).
 */
package com.tonlin.common.kit.util;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when there is at least one result and every one is granted. */
    public static boolean verifyPermissions(int[] grantResults) {
        return com.tonlin.common.kit.utils.PermissionUtils.isAllGranted(grantResults);
    }
}
