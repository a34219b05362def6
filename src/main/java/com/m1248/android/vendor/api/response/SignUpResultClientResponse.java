package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.SignUpResult;

/**
 * Description:登录/注册的返回
 */
public class SignUpResultClientResponse extends ResultClient<SignUpResult> {
}
