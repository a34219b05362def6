package com.m1248.android.vendor.mvp.order;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.api.result.GetOrderLogisticsResult;
import com.m1248.android.vendor.base.mvp.ListView2;

/**
 * The sold orders list: its pages, the end of an order action and an order's logistics.
 */
public interface SoldOrderView extends ListView2<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>> {

    /**
     * An order was cancelled or a refund handled: message says which.
     */
    void executeOnActionSuccess(String message);

    void executeOnLoadLogistics(GetOrderLogisticsResult result);
}
