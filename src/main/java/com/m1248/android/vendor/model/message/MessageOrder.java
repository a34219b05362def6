/*
 * Target of Message.toMessageOrder: title and content come from the message itself, and
 * serialNumber comes from the param member copied to the top level.
 */
package com.m1248.android.vendor.model.message;

/**
 * Description:订单消息(2020xx)
 */
public class MessageOrder {
    private String title;
    private String content;
    private String serialNumber;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
