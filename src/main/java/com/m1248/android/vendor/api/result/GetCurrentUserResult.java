package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.User;

/**
 * The signed-in user as the server has it now.
 */
public class GetCurrentUserResult {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
