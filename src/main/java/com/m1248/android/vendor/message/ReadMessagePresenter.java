package com.m1248.android.vendor.message;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.message.Message;

/**
 * Marks one message read and hands it back to the view.
 */
public interface ReadMessagePresenter extends BasePresenter<MessageReadView> {
    void readMessage(Message message, int position);
}
