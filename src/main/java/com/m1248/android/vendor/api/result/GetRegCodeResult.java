package com.m1248.android.vendor.api.result;

/**
 * A verification code was sent: seconds to wait before another one may be asked for.
 */
public class GetRegCodeResult {
    private int seconds;

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
