package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetDiscoverBannerListResult;

/**
 * Response envelope whose result payload is a GetDiscoverBannerListResult (货源市场广告位).
 */
public class GetDiscoverBannerListResultResponse extends ResultClient<GetDiscoverBannerListResult> {
}
