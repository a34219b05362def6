/*
 * Declares seller-code checking and sic-list loading, with accessors that expose the cached list
 * and the loading state.
 */
package com.m1248.android.vendor.account;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.ShopSic;

import java.util.List;

public interface SellerCodePresenter extends BasePresenter<SellerCodeView> {
    void checkSellerCode(String sellerCode);

    void loadSicList();

    List<ShopSic> getSicList();

    boolean isLoading();

    boolean isSicListEmpty();
}
