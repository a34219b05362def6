package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetCheckUpdateResult;

/**
 * Description:检查更新的返回
 */
public class GetCheckUpdateResultClientResponse extends ResultClient<GetCheckUpdateResult> {
}
