/*
 * Stand-in for com.tonlin.common.kit.util.DateUtils of the tonlin common library (not served);
 * same rules as kit.utils.DateUtils.
 */
package com.tonlin.common.kit.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    private DateUtils() {
    }

    public static Date parse(String text, String pattern) {
        return com.tonlin.common.kit.utils.DateUtils.parse(text, pattern);
    }

    public static Date parse(String text) {
        return com.tonlin.common.kit.utils.DateUtils.parseDate(text);
    }

    public static String format(Date date, String pattern) {
        return com.tonlin.common.kit.utils.DateUtils.format(date, pattern);
    }

    /**
     * Short form of a default-pattern time: HH:mm today, MM-dd HH:mm this year, yyyy-MM-dd before.
     * Text that does not parse is kept as is.
     */
    public static String formatTime(String text) {
        Date date = parse(text);
        if (date == null) {
            return text;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd");
        }
        if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "HH:mm");
    }
}
