package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetIMInfoByGroupBuyingResult;

/**
 * Response envelope whose result payload is a GetIMInfoByGroupBuyingResult (拼团供货商的云信账号).
 */
public class GetIMInfoByGroupBuyingResultResponse extends ResultClient<GetIMInfoByGroupBuyingResult> {
}
