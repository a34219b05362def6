package com.m1248.android.vendor.api.result;

/**
 * Whether a seller code exists (it is then added to the user's codes).
 */
public class CheckSellerCodeResult {
    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
