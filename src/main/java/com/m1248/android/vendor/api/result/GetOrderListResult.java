package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of orders, {"page":{..,"rows":[order..]}}. The list items are the orders' goods, one row
 * per goods in order (goods of one order next to each other, each answering getOrder()); paging
 * counts orders.
 */
public class GetOrderListResult implements IPagerResult<OrderGoods> {
    private GetBaseListResultV2<Order> page;

    public GetBaseListResultV2<Order> getPage() {
        return page;
    }

    /** The page's orders (null when nothing was loaded). */
    public List<Order> getOrders() {
        return page != null ? page.getRows() : null;
    }

    @Override
    public boolean isLoaded() {
        return page != null && page.isLoaded();
    }

    @Override
    public boolean isLoadEmpty() {
        return page != null && page.isLoadEmpty();
    }

    @Override
    public int getLoadPageSize() {
        return page != null ? page.getLoadPageSize() : 0;
    }

    @Override
    public List<OrderGoods> getLoadItems() {
        if (getOrders() == null) {
            return null;
        }
        List<OrderGoods> items = new ArrayList<>();
        for (Order order : getOrders()) {
            if (order.getProductList() != null) {
                items.addAll(order.getProductList());
            }
        }
        return items;
    }

    @Override
    public int getPageSize() {
        return page != null ? page.getPageSize() : 0;
    }
}
