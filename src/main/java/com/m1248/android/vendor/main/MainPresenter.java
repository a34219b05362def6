package com.m1248.android.vendor.main;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Loads what the main screen keeps up to date for the signed-in user.
 */
public interface MainPresenter extends BasePresenter<MainView> {

    /** All of the loads below, after a sign-in. */
    void init();

    void loadUnreadMessageCount();

    /** Refreshes the stored current user from the server. */
    void loadCurrentUser();

    /** Stores the close-order reasons of each order type for the order screens. */
    void loadCloseOrderReasons();
}
