package com.m1248.android.vendor.util;

import android.content.Context;

import com.m1248.android.vendor.activity.ActivityNavigator;

/**
 * Tells whether a material's video link is one the app can open (an http or https address). It
 * opens nothing itself: the caller opens a supported link and tells the user about others.
 */
public class VideoLinkHandler {

    public static boolean handle(Context context, String url) {
        return ActivityNavigator.canHandleUrl(url);
    }
}
