package com.m1248.android.mall.im.session;

/**
 * Chat screen customisation. The chat screen here has no custom message views nor action panel,
 * so there is nothing to register.
 */
public class SessionHelper {

    public static void init() {
    }
}
