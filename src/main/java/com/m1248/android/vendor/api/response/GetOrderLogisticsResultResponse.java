package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetOrderLogisticsResult;

/**
 * Response envelope whose result payload is a GetOrderLogisticsResult.
 */
public class GetOrderLogisticsResultResponse extends ResultClient<GetOrderLogisticsResult> {
}
