package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * Adds no template-specific callbacks to BaseView.
 */
public interface ShopTemplateView extends BaseView {
}
