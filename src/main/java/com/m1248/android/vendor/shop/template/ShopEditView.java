/*
 * Callbacks for the shop edit screen. They deliver the loaded settings, the logo upload and
 * settings save results (with code and message on failure), and the current template.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.result.ShopSettingsResult;
import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.shop.ShopTemplate;

public interface ShopEditView extends BaseView {
    void executeOnLoadSettings(ShopSettingsResult shopSettings);

    void executeOnUploadLogoSuccess(String avatarUrl);

    void executeOnSaveShopSettingsSuccess();

    void executeOnUploadLogoFailure(int code, String msg);

    void executeOnSaveShopSettingsFailure(int code, String msg);

    void executeOnLoadTemplate(ShopTemplate currentTemplate);
}
