package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetRegCodeResult;

/**
 * Description:获取验证码的返回
 */
public class GetRegCodeResultClientResponse extends ResultClient<GetRegCodeResult> {
}
