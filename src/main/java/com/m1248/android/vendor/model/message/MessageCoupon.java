/*
 * Target of Message.toMessageCoupon: Gson fills title from the message and param from the nested
 * copy of the message's param JSON.
 */
package com.m1248.android.vendor.model.message;

/**
 * Description:优惠券消息(501002)
 */
public class MessageCoupon {
    private String title;
    private Param param;

    public String getTitle() {
        return title;
    }

    public Param getParam() {
        return param;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Its fields take the
     * names of the keys inside param and keep their defaults when a key is absent, e.g. a missing
     * minAmount stays 0.
     */
    public static class Param {
        private String image;
        private String name;
        private String validDate;
        private int amount;
        private int channel;
        private int minAmount;
        private long settingId;
        private long dataId;
        private long shopId;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getValidDate() {
            return validDate;
        }

        public int getAmount() {
            return amount;
        }

        public int getChannel() {
            return channel;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public long getSettingId() {
            return settingId;
        }

        public long getDataId() {
            return dataId;
        }

        public long getShopId() {
            return shopId;
        }
    }
}
