package com.m1248.android.vendor.api.result;

/**
 * Number of the user's unread server messages.
 */
public class GetUnreadMessageCountResult {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
