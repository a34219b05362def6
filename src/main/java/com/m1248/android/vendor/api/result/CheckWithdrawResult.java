package com.m1248.android.vendor.api.result;

/**
 * Whether the user has a withdraw application in progress.
 */
public class CheckWithdrawResult {
    private boolean hasWithdraw;

    public boolean isHasWithdraw() {
        return hasWithdraw;
    }

    public void setHasWithdraw(boolean hasWithdraw) {
        this.hasWithdraw = hasWithdraw;
    }
}
