package com.m1248.android.vendor.message;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.message.Message;

/**
 * A screen showing one message once the server has marked it read.
 */
public interface MessageReadView extends BaseView {
    /**
     * Receives the message as the server returned it after marking it read.
     */
    void executeOnReadMessage(Message message);
}
