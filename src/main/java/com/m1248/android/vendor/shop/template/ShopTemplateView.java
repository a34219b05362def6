/*
 * Results of the template screen's calls: an uploaded image URL or an error message, and a saved
 * template with a publish flag.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.shop.ShopTemplate;

public interface ShopTemplateView extends BaseView {
    /**
     * 上传成功
     */
    void executeOnUploadSuccess(String imageUrl);

    /**
     * 上传失败
     */
    void executeOnUploadError(String errorMsg);

    /**
     * 保存成功
     */
    void executeOnSaveTemplateSuccess(ShopTemplate template, boolean publish);
}
