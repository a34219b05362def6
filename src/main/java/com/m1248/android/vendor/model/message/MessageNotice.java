/*
 * Target of Message.toMessageNotice: title comes from the message, and image comes from the
 * top-level copy of param's members.
 */
package com.m1248.android.vendor.model.message;

/**
 * Description:通知消息(图文), param 指向店铺或商品
 */
public class MessageNotice {
    private String title;
    private String image;
    private Param param;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Param getParam() {
        return param;
    }

    /**
     * Filled from the nested param object, whose keys also appear at the top level.
     */
    public static class Param {
        private long shopId;
        private int productId;

        public long getShopId() {
            return shopId;
        }

        public int getProductId() {
            return productId;
        }
    }
}
