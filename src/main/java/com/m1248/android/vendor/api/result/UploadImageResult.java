package com.m1248.android.vendor.api.result;

/**
 * An uploaded image: the URL the server serves it under.
 */
public class UploadImageResult {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
