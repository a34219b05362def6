/*
 * Paging comes from ListPresenter over GetOrderListResult pages. The rest adds cancelling an order
 * with a reason, agreeing to or refusing an item's refund, and loading an order's logistics.
 */
package com.m1248.android.vendor.mvp.order;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;

/**
 * Pages the shop's sold orders and runs the seller's actions on them.
 */
public interface SoldOrderPresenter extends ListPresenter<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>, SoldOrderView> {

    void cancelOrder(Order order, String reason);

    /**
     * Both refund calls act on the refund attached to the given item, so goods must carry one.
     */
    void agreeRefund(OrderGoods goods);

    void refuseRefund(OrderGoods goods);

    void loadLogistics(Order order);
}
