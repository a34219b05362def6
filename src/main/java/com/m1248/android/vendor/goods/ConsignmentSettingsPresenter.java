package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SKUSpecs;

import java.util.List;

/**
 * Saves the consignment prices of a goods' SKUs.
 */
public interface ConsignmentSettingsPresenter extends BasePresenter<ConsignmentSettingsView> {
    void requestSetConsignment(Goods goods, List<SKUSpecs> specs);
}
