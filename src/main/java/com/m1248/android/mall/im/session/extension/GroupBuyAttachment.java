package com.m1248.android.mall.im.session.extension;

/**
 * A group buy card sent in a chat (types 101 to 105).
 */
public class GroupBuyAttachment extends CustomAttachment {

    private final String title;

    public GroupBuyAttachment(int type, String title) {
        super(type);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
