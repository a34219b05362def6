package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.PutawayResult;

/**
 * Response envelope whose result payload is a PutawayResult (上架结果).
 */
public class PutawayResultResponse extends ResultClient<PutawayResult> {
}
