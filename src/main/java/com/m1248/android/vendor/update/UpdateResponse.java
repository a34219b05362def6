package com.m1248.android.vendor.update;

/**
 * The latest version the server offers. An empty one (versionCode 0) means there is none.
 */
public class UpdateResponse {
    public int versionCode;
    public String versionName;
    public String updateLog;
    public String downloadUrl;
    public boolean force;
}
