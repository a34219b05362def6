/*
 * Message.convert maps only the nested param object here, onto SecKillInfo; the message's title
 * and content are not kept.
 */
package com.m1248.android.vendor.model.message;

import com.m1248.android.vendor.model.SecKillInfo;

/**
 * Description:秒杀消息(5010xx), param 是秒杀活动
 */
public class SecKillMessage {
    private SecKillInfo param;

    public SecKillInfo getParam() {
        return param;
    }

    public void setParam(SecKillInfo param) {
        this.param = param;
    }
}
