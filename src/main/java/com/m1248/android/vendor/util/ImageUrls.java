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
}
