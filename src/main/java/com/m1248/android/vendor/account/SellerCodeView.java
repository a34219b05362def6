/*
 * View callbacks for a seller-code check that passed and for the last entry of a loaded sic list.
 */
package com.m1248.android.vendor.account;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.ShopSic;

public interface SellerCodeView extends BaseView {
    void executeOnCheckSuccess();
    void executeOnLoadSicList(ShopSic lastShopSic);
}
