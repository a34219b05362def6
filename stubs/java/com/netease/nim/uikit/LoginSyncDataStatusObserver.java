// Stand-in for the NetEase NIM UIKit login data sync tracker
// (com.netease.nim.uikit.LoginSyncDataStatusObserver). A stand-in login has no data to sync from a
// server, so there is no sync status to reset.
package com.netease.nim.uikit;

public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
