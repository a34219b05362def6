/*
 * Callbacks for the shop settings screen: loaded settings, a saved address, and a saved settings
 * or offline address.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.result.ShopSettingsResult;
import com.m1248.android.vendor.base.mvp.BaseView;

public interface ShopSettingsView extends BaseView {

    void executeOnLoadShopSettings(ShopSettingsResult result);

    void executeOnSaveShopAddressSuccess();

    void executeOnSaveShopSettingsSuccess();
}
