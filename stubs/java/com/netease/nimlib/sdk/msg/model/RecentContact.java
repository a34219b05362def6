// Stand-in for the NetEase NIM conversation list entry (com.netease.nimlib.sdk.msg.model.RecentContact):
// a snapshot of one peer-to-peer conversation as MsgService holds it.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {
    private final String contactId;
    private final String content;
    private final long time;
    private final int unreadCount;

    public RecentContact(String contactId, String content, long time, int unreadCount) {
        this.contactId = contactId;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    /** The peer account. */
    public String getContactId() {
        return contactId;
    }

    /** Text of the latest message, empty when none was exchanged yet. */
    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
