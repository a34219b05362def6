package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetDiscountCouponDetailResult;

/**
 * Description:获取优惠券详情
 */

public class GetDiscountCouponDetailResultResponse extends ResultClient<GetDiscountCouponDetailResult> {
}
