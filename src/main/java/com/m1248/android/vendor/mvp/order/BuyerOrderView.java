package com.m1248.android.vendor.mvp.order;

import com.m1248.android.vendor.api.result.GetOrderLogisticsResult;
import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.order.Order;

import java.util.List;

/**
 * The orders I bought: a loaded page, a failed one, the end of a load and an order's logistics.
 */
public interface BuyerOrderView extends BaseView {

    void executeOnLoadOrders(int page, List<Order> orders);

    void executeOnLoadError(int page, String message, int errorCode);

    void executeOnLoadFinish();

    void executeOnLoadLogistics(GetOrderLogisticsResult result);
}
