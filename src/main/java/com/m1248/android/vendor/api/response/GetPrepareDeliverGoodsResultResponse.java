package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetPrepareDeliverGoodsResult;

/**
 * Response envelope whose result payload is a GetPrepareDeliverGoodsResult.
 */
public class GetPrepareDeliverGoodsResultResponse extends ResultClient<GetPrepareDeliverGoodsResult> {
}
