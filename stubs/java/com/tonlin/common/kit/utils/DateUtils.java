/*
 * Stand-in for com.tonlin.common.kit.utils.DateUtils of the tonlin common library (not served).
 * Dates travel as text in the DEFAULT_PATTERN; a text that does not parse gives null.
 */
package com.tonlin.common.kit.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** text read with pattern (the default one when empty), or null when it does not parse. */
    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return formatter(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parse(text, DEFAULT_PATTERN);
    }

    /** date written with pattern (the default one when empty); "" for no date. */
    public static String format(Date date, String pattern) {
        return date == null ? "" : formatter(pattern).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** The day (yyyy-MM-dd) of a default-pattern time; text that does not parse is kept as is. */
    public static String formatDate(String text) {
        Date date = parseDate(text);
        return date == null ? text : format(date, "yyyy-MM-dd");
    }

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA);
    }
}
