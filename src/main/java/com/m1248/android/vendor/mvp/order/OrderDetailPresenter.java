/*
 * Contract for loading one order's detail by its serial number into an OrderDetailView.
 */
package com.m1248.android.vendor.mvp.order;

import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    void requestOrderDetail(String serialNumber);
}
