package com.m1248.android.vendor.mvp.search;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Reads and clears the market search history kept on the device.
 */
public interface KeywordPresenter extends BasePresenter<KeywordView> {
    void loadHistory();

    void deleteHistory();
}
