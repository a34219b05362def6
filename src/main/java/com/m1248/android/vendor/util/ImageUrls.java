package com.m1248.android.vendor.util;

import android.text.TextUtils;

/**
 * Image URLs as the screens load them from the URLs the server stores.
 */
public class ImageUrls {

    /** The avatar URL; null for none, so the loader shows its default head. */
    public static String getAvatarUrl(String avatar) {
        return TextUtils.isEmpty(avatar) ? null : avatar.trim();
    }

    /** A shop logo URL; null for none, so the loader shows its placeholder. */
    public static String logoUrl(String logo) {
        return TextUtils.isEmpty(logo) ? null : logo.trim();
    }

    /**
     * Height over width of an image, read from a "_<width>x<height>" size mark in its URL (as
     * "a_640x320.jpg"); the fallback when the URL carries none.
     */
    public static float getRatio(String url, float fallback) {
        if (!TextUtils.isEmpty(url)) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(\\d+)x(\\d+)").matcher(url);
            if (m.find() && Integer.parseInt(m.group(1)) > 0) {
                return Integer.parseInt(m.group(2)) / (float) Integer.parseInt(m.group(1));
            }
        }
        return fallback;
    }

    /** A goods thumbnail URL; null for none, so the loader shows its placeholder. */
    public static String getThumbnailUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url.trim();
    }

    /** Same as {@link #getThumbnailUrl(String)}. */
    public static String thumbnail(String url) {
        return getThumbnailUrl(url);
    }
}
