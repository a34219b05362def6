package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetWechatInfoResult;

/**
 * Description:获取微信绑定信息的返回
 */
public class GetWechatInfoResultResponse extends ResultClient<GetWechatInfoResult> {
}
