package com.m1248.android.vendor.event;

/**
 * My agent group buys (拼团) changed (one added to or removed from my shop); the list of my group
 * buys refreshes on it.
 */
public class ProxyGroupBuyChangedEvent {
}
