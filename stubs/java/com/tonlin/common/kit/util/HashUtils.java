/*
 * Stand-in for com.tonlin.common.kit.util.HashUtils of the tonlin common library (not served).
 */
package com.tonlin.common.kit.util;

public final class HashUtils {
    private HashUtils() {
    }

    /** Lower-case hex MD5, as kit.utils.HashUtils. */
    public static String hash(String text) {
        return com.tonlin.common.kit.utils.HashUtils.hash(text);
    }
}
