/*
 * The order detail screen as its presenter drives it: a BaseView that also receives the loaded
 * Order.
 */
package com.m1248.android.vendor.mvp.order;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.order.Order;

public interface OrderDetailView extends BaseView {

    void executeOnLoadOrderDetail(Order order);
}
