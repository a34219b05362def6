package com.m1248.android.vendor.api.result;

/**
 * The code for changing the pay password was right: k is the key the change must carry.
 */
public class VerifyChangePwdCodeResult {
    private String k;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }
}
