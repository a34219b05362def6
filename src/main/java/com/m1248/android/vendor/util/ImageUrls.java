package com.m1248.android.vendor.util;

import android.text.TextUtils;

/**
 * Image URLs as the screens load them from the URLs the server stores.
 */
public class ImageUrls {
    private static final java.util.regex.Pattern SIZE_MARK = java.util.regex.Pattern.compile("_(\\d+)x(\\d+)");

    /** The avatar URL; null for none, so the loader shows its default head. */
    public static String getAvatarUrl(String avatar) {
        return getPlainUrl(avatar);
    }

    /** A shop logo URL; null for none, so the loader shows its placeholder. */
    public static String logoUrl(String logo) {
        return getPlainUrl(logo);
    }

    /**
     * Height over width of an image, read from a "_<width>x<height>" size mark in its URL (as
     * "a_640x320.jpg"); the fallback when the URL carries none.
     */
    public static float getRatio(String url, float fallback) {
        if (!TextUtils.isEmpty(url)) {
            java.util.regex.Matcher m = SIZE_MARK.matcher(url);
            if (m.find() && Integer.parseInt(m.group(1)) > 0) {
                return Integer.parseInt(m.group(2)) / (float) Integer.parseInt(m.group(1));
            }
        }
        return fallback;
    }

    /** A goods thumbnail URL; null for none, so the loader shows its placeholder. */
    public static String getThumbnailUrl(String url) {
        return getPlainUrl(url);
    }

    /** Same as {@link #getThumbnailUrl(String)}. */
    public static String thumbnail(String url) {
        return getThumbnailUrl(url);
    }

    /** Same as {@link #logoUrl(String)}. */
    public static String getShopLogoUrl(String logo) {
        return logoUrl(logo);
    }

    /** The image URL as stored; null for none. */
    public static String getPlainUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url.trim();
    }

    /** Same as {@link #getPlainUrl(String)}. */
    public static String getImageUrl(String url) {
        return getPlainUrl(url);
    }

    /** Same as {@link #getThumbnailUrl(String)}. */
    public static String thumbnailUrl(String url) {
        return getThumbnailUrl(url);
    }

    /** Same as {@link #getThumbnailUrl(String)}. */
    public static String buildThumbnailUrl(String url) {
        return getThumbnailUrl(url);
    }

    /** Same as {@link #getRatio(String, float)}. */
    public static float getImageRatio(String url, float fallback) {
        return getRatio(url, fallback);
    }

    /**
     * The image for a width x height box. The server keeps one size of each image, so this is the
     * stored URL; null for none.
     */
    public static String getSizedUrl(String url, int width, int height) {
        return getPlainUrl(url);
    }

    /** Same as {@link #getRatio(String, float)}. */
    public static float getAspectRatio(String url, float fallback) {
        return getRatio(url, fallback);
    }

    /** Same as {@link #getSizedUrl(String, int, int)}. */
    public static String getThumbnailUrl(String url, int width, int height) {
        return getSizedUrl(url, width, height);
    }

    /** Same as {@link #getSizedUrl(String, int, int)}. */
    public static String getSizedImageUrl(String url, int width, int height) {
        return getSizedUrl(url, width, height);
    }

    /** Same as {@link #getSizedUrl(String, int, int)}. */
    public static String getResizedUrl(String url, int width, int height) {
        return getSizedUrl(url, width, height);
    }

    /** Same as {@link #getSizedUrl(String, int, int)}. */
    public static String getResizedImageUrl(String url, int width, int height) {
        return getSizedUrl(url, width, height);
    }

    /** A head (logo or avatar) URL; null for none, so the loader shows its default head. */
    public static String getHeadUrl(String url) {
        return getPlainUrl(url);
    }

    /** A goods image URL; null for none, so the loader shows its placeholder. */
    public static String getProductImageUrl(String url) {
        return getPlainUrl(url);
    }

    /** An order's goods thumbnail URL; null for none, so the loader shows its placeholder. */
    public static String getProductThumbUrl(String url) {
        return getPlainUrl(url);
    }

    /** A shop template's full background URL; null for none. */
    public static String templateBackgroundUrl(String url) {
        return getPlainUrl(url);
    }

    /** A template top background URL; null for none. */
    public static String buildUrl(String url) {
        return getPlainUrl(url);
    }

    /** A large goods image URL; null for none. */
    public static String getLargeUrl(String url) {
        return getPlainUrl(url);
    }
}
