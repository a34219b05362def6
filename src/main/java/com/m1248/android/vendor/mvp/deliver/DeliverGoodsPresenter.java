package com.m1248.android.vendor.mvp.deliver;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.model.order.Order;

/**
 * Loads the delivery data of one order and delivers it.
 */
public interface DeliverGoodsPresenter extends MvpPresenter<DeliverGoodsView> {

    void requestPrepareDeliver(String serialNumber);

    /**
     * True once the delivery data is loaded and the shop has no shipping address.
     */
    boolean isAddressIncomplete();

    /**
     * type is DeliverGoodsAdapter.STATUS_NORMAL or STATUS_NO_EXPRESS; remark is not sent (the
     * screen passes null).
     */
    void requestDeliver(int type, String remark, long addressId, long expressId, String expressName,
                        String expressNo, Order order);
}
