package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.model.GetRepaymentInfoResult;

/**
 * Response envelope whose result payload is a GetRepaymentInfoResult model (批发中心的还款信息).
 */
public class GetRepaymentInfoResultResponse extends ResultClient<GetRepaymentInfoResult> {
}
