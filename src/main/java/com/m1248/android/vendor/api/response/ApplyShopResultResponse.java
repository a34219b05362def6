package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.ApplyShopResult;

/**
 * Description:申请合伙人的返回
 */
public class ApplyShopResultResponse extends ResultClient<ApplyShopResult> {
}
