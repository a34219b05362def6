package com.m1248.android.vendor.event;

/**
 * A push message arrived, so the shown messages may be stale.
 */
public class PushReceivedEvent {
}
