package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetProxyCategoryListResult;

/**
 * Response envelope whose result payload is a GetProxyCategoryListResult (货源市场分类).
 */
public class GetProxyCategoryListResultResponse extends ResultClient<GetProxyCategoryListResult> {
}
