package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetShopDataResult;

/**
 * Response envelope whose result payload is a GetShopDataResult.
 */
public class GetShopDataResultResponse extends ResultClient<GetShopDataResult> {
}
