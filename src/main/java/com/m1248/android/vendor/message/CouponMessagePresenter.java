/*
 * Presenter contract that turns a coupon message into a coupon detail load for its view.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.message.Message;

public interface CouponMessagePresenter extends BasePresenter<CouponDetailView> {
    void loadCouponMessage(Message message);
}
