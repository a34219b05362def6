package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetShopDaysDataResult;

/**
 * Response envelope whose result payload is a GetShopDaysDataResult.
 */
public class GetShopDaysDataResultResponse extends ResultClient<GetShopDaysDataResult> {
}
