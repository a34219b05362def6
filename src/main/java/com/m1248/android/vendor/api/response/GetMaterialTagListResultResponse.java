package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetMaterialTagListResult;

/**
 * Response envelope whose result payload is a GetMaterialTagListResult (素材标签).
 */
public class GetMaterialTagListResultResponse extends ResultClient<GetMaterialTagListResult> {
}
