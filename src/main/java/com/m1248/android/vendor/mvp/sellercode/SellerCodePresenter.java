package com.m1248.android.vendor.mvp.sellercode;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Loads the account's seller code list for SellerCodeListActivity.
 */
public interface SellerCodePresenter extends BasePresenter<SellerCodeView> {

    void loadSicList();
}
