/*
 * Contract for the shop settings screen: load the settings, and save the shop's fields, its
 * address or its offline address.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.shop.PartnerShop;

public interface ShopSettingsPresenter extends BasePresenter<ShopSettingsView> {
    void loadSettings();

    void saveAddress(PartnerShop.Address address);

    void saveSettings(PartnerShop partnerShop);

    void saveOfflineAddress(PartnerShop partnerShop);
}
