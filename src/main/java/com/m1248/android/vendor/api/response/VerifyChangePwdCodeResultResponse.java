package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.VerifyChangePwdCodeResult;

/**
 * Description:验证修改支付密码验证码的返回
 */
public class VerifyChangePwdCodeResultResponse extends ResultClient<VerifyChangePwdCodeResult> {
}
