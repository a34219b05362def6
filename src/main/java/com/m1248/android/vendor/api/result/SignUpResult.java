package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.Partner;
import com.m1248.android.vendor.model.User;

/**
 * Sign-in / sign-up payload: the signed-in user (with its token) and its partner record, if any.
 */
public class SignUpResult {
    private User currentUser;
    private Partner partner;

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }
}
