/*
 * Turns date-time strings parsed by DateUtils.parseDate into display text. formatFullTime gives a
 * pattern-formatted timestamp, and the two relative methods describe the gap between the parsed
 * instant and the current clock. Both relative methods use thresholds of one minute, one hour and
 * one day, and formatRelativeMonth also falls back to the full timestamp at 30 days or more.
 */
package com.m1248.android.vendor.util;

import com.tonlin.common.kit.utils.DateUtils;

import java.util.Date;

public class TimeFormatter {

    public static final long MINUTE_MILLIS = 60 * 1000;
    public static final long HOUR_MILLIS = 60 * 60 * 1000;
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * A month is fixed at 30 days and a year at 360 days. The L suffix keeps these products, over
     * 2.5 billion, in long arithmetic.
     */
    public static final long MONTH_MILLIS = 30 * 24 * 60 * 60 * 1000L;
    public static final long YEAR_MILLIS = 12 * 30 * 24 * 60 * 60 * 1000L;

    public static final String JUST_NOW = "\u521A\u521A";

    public static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy/MM/dd";

    public static String formatFullTime(String datetime) {
        Date date = DateUtils.parseDate(datetime);
        return DateUtils.formatDate(date.getTime(), DATE_TIME_PATTERN);
    }

    public static String formatRelativeTime(String datetime) {
        Date date = DateUtils.parseDate(datetime);
        long t = date.getTime();
        long now = System.currentTimeMillis();
        long ago = now - t;

        String result;
        // A time in the future, which gives a negative gap, is shown as the full timestamp and not
        // as a negative count.
        if(ago < 0) {
            result = DateUtils.formatDate(t, DATE_TIME_PATTERN);
        } else if(ago < MINUTE_MILLIS) {
            result = JUST_NOW;
        } else if(ago < HOUR_MILLIS) {
            // Counts are floored by integer division, so a gap of 150,000 ms gives 2 minutes and a
            // gap of 90 minutes gives 1 hour.
            long minutes = ago / MINUTE_MILLIS;
            result = minutes + "\u5206\u949F\u524D";
        } else if(ago < DAY_MILLIS) {
            long hours = ago / HOUR_MILLIS;
            result = hours + "\u5C0F\u65F6\u524D";
        } else {
            // Days have no upper bound here, so a time 400 days back is still shown as a day count
            // followed by a fixed suffix.
            long days = ago / DAY_MILLIS;
            result = days + "\u5929\u524D";
        }
        return result;
    }
    /**
     * 一个月内使用相对时间
     */
    public static String formatRelativeMonth(String datetime) {
        Date date = DateUtils.parseDate(datetime);
        long t = date.getTime();
        long now = System.currentTimeMillis();
        long ago = now - t;

        String result;
        if(ago < 0) {
            result = DateUtils.formatDate(t, DATE_TIME_PATTERN);
        } else if(ago < MINUTE_MILLIS) {
            result = JUST_NOW;
        } else if(ago < HOUR_MILLIS) {
            long minutes = ago / MINUTE_MILLIS;
            result = minutes + "\u5206\u949F\u524D";
        } else if(ago < DAY_MILLIS) {
            long hours = ago / HOUR_MILLIS;
            result = hours + "\u5C0F\u65F6\u524D";
        } else if(ago < MONTH_MILLIS) {
            long days = ago / DAY_MILLIS;
            result = days + "\u5929\u524D";
        } else {
            result = DateUtils.formatDate(t, DATE_TIME_PATTERN);
        }
        return result;
    }
}
