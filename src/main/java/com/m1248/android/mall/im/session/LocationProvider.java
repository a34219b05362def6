package com.m1248.android.mall.im.session;

/**
 * Location source for the chat screens. The chat here sends no locations, so there is nothing to
 * provide.
 */
public class LocationProvider implements com.netease.nim.uikit.LocationProvider {
}
