package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.order.Order;

/**
 * One order with its goods, consignee and express.
 */
public class GetOrderDetailResult {
    private Order order;

    public Order getOrder() {
        return order;
    }
}
