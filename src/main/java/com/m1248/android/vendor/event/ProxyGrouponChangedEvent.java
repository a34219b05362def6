package com.m1248.android.vendor.event;

/**
 * My agent groupons (同址团) changed (one added to or removed from my shop); the list of my groupons
 * refreshes on it.
 */
public class ProxyGrouponChangedEvent {
}
