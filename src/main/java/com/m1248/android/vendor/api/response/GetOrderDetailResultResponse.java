package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetOrderDetailResult;

/**
 * Response envelope whose result payload is a GetOrderDetailResult.
 */
public class GetOrderDetailResultResponse extends ResultClient<GetOrderDetailResult> {
}
