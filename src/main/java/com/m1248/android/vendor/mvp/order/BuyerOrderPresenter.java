package com.m1248.android.vendor.mvp.order;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.order.Order;

/**
 * Pages the orders I bought on one status and shows an order's logistics.
 */
public interface BuyerOrderPresenter extends BasePresenter<BuyerOrderView> {

    /**
     * status 0 all, 10 待付款, 20 待发货, 30 已发货, -10 待评价 (only the goods still to evaluate).
     */
    void requestOrderList(int status, int page, int pageSize);

    void loadLogistics(Order order);
}
