/*
 * View contract that receives a loaded coupon's details for display.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.Coupon;

public interface CouponDetailView extends BaseView {
    void executeOnLoadDetail(Coupon coupon);
}
