package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;

/**
 * Response envelope whose result payload is a GetGroupBuyingInfoResult (拼团/同址团详情).
 */
public class GetGroupBuyingInfoResultResponse extends ResultClient<GetGroupBuyingInfoResult> {
}
