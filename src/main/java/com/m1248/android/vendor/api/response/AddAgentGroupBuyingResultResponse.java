package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.AddAgentGroupBuyingResult;

/**
 * Response envelope whose result payload is an AddAgentGroupBuyingResult (添加拼团/同址团到店铺).
 */
public class AddAgentGroupBuyingResultResponse extends ResultClient<AddAgentGroupBuyingResult> {
}
