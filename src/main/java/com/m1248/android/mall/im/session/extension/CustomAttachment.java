package com.m1248.android.mall.im.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The app's custom IM message content. Types: 100 product, 101 直批, 102/103 伙批, 104 拼团,
 * 105 同址团.
 */
public class CustomAttachment implements MsgAttachment {

    private final int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
