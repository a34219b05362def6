package com.m1248.android.vendor.mvp.sellercode;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.ShopSic;

import java.util.List;

/**
 * Shows the account's whole seller code list (SellerCodeListActivity).
 */
public interface SellerCodeView extends BaseView {

    void executeOnLoadSicList(List<ShopSic> sicList);
}
