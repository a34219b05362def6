package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.Coupon;

/**
 * The coupon a coupon message refers to.
 */
public class GetDiscountCouponDetailResult {
    private Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }
}
