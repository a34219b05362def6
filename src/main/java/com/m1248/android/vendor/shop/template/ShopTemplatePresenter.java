/*
 * Contract for applying a shop template with a given template code and custom background choice,
 * and for uploading an image file.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.shop.ShopTemplate;

import java.io.File;

public interface ShopTemplatePresenter extends BasePresenter<ShopTemplateView> {

    void applyTemplate(final ShopTemplate template, final String templateCode, boolean isUseCustomBg);

    void uploadImage(File file);
}
