package com.m1248.android.mall.im.session.extension;

/**
 * A product card sent in a chat (type 100).
 */
public class ProductAttachment extends CustomAttachment {

    private final String title;

    public ProductAttachment(String title) {
        super(100);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
