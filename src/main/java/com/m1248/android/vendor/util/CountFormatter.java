package com.m1248.android.vendor.util;

/**
 * Short forms of counts for badges.
 */
public class CountFormatter {

    /** The count as text, "99+" above 99. */
    public static String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
