package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.CheckWithdrawResult;

/**
 * Description:检查提现申请的返回
 */
public class CheckWithdrawResultResponse extends ResultClient<CheckWithdrawResult> {
}
