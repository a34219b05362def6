// Stand-in for the NetEase NIM message attachment type
// (com.netease.nimlib.sdk.msg.attachment.MsgAttachment): the common type of custom and team
// notification attachments.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
