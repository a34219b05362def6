package com.m1248.android.vendor.util;

/**
 * Short forms of counts for badges.
 */
public class CountFormatter {

    /** The count as text, "99+" above 99. */
    public static String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** Same as {@link #formatCount(int)}. */
    public static String format(int count) {
        return formatCount(count);
    }

    /** part of total as a whole percentage, "0%" when total is 0: 45 of 50 gives "90%". */
    public static String formatPercent(int part, int total) {
        return total > 0 ? Math.round(part * 100f / total) + "%" : "0%";
    }
}
