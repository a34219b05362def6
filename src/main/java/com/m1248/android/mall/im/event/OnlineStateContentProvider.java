package com.m1248.android.mall.im.event;

/**
 * Online state text for the chat screens. The IM here reports no presence, so there is no state
 * text to provide.
 */
public class OnlineStateContentProvider implements com.netease.nim.uikit.OnlineStateContentProvider {
}
