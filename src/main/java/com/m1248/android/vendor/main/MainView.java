package com.m1248.android.vendor.main;

import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * The main screen: it shows the unread server messages in the message tab's badge.
 */
public interface MainView extends BaseView {

    void executeOnLoadServerMsgCount(int count);
}
