package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetIMInfoByPidResult;

/**
 * Response envelope whose result payload is a GetIMInfoByPidResult (商品供货商的云信账号).
 */
public class GetIMInfoByPidResultResponse extends ResultClient<GetIMInfoByPidResult> {
}
