package com.m1248.android.vendor.event;

/**
 * Asks the main screen to show its message tab.
 */
public class OpenMessageEvent {
}
