package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * The consignment settings screen: told when the prices were saved.
 */
public interface ConsignmentSettingsView extends BaseView {
    void executeOnSetSuccess();
}
