package com.m1248.android.vendor.event;

/**
 * Messages of a category (2020 orders, 3010 shops, 9910 notices) were read.
 */
public class MessageReadEvent {
    private final int category;

    public MessageReadEvent(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
