package com.m1248.android.vendor.event;

/**
 * Unread count changed. type 1: the IM conversations' count changed (count unused); type 2: the
 * server messages' count, where count &lt;= 0 means "unknown, reload it".
 */
public class MessageCountEvent {
    private final int type;
    private final int count;

    public MessageCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
