/*
 * Contract for the shop edit screen: load the settings and current template, upload a logo, and
 * save the edited shop.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.shop.PartnerShop;

import java.io.File;

public interface ShopEditPresenter extends BasePresenter<ShopEditView> {
    void loadSettings();

    void uploadLogo(File file);

    void saveSettings(PartnerShop partnerShop);

    void loadTemplate();
}
