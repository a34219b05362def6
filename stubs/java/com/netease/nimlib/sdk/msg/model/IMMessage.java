// Stand-in for the NetEase NIM message (com.netease.nimlib.sdk.msg.model.IMMessage): a
// peer-to-peer message kept in memory by MsgService.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class IMMessage {
    private final String sessionId;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private final boolean incoming;
    private final long time;

    /**
     * @param sessionId the peer account of the chat
     * @param incoming  true for a message the peer sent, false for one sent from here
     */
    public IMMessage(String sessionId, MsgTypeEnum msgType, String content, MsgAttachment attachment,
                     boolean incoming) {
        this.sessionId = sessionId;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.incoming = incoming;
        this.time = System.currentTimeMillis();
    }

    public String getSessionId() {
        return sessionId;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public long getTime() {
        return time;
    }
}
