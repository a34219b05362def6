package com.m1248.android.vendor.api.result;

/**
 * Share link and texts of a seckill event.
 */
public class GetShareSecKillResult {
    private String shareLink;
    private String shareTitle;
    private String shareDescribe;

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }
}
