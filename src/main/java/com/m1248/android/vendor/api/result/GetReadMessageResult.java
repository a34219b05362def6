package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.message.Message;

/**
 * The message just marked as read.
 */
public class GetReadMessageResult {
    private Message message;

    public Message getMessage() {
        return message;
    }
}
