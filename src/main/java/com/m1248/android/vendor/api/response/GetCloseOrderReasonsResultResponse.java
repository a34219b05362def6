package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;

import java.util.Map;

/**
 * Description:获取关闭订单原因(原因编号 -> 原因)的返回
 */
public class GetCloseOrderReasonsResultResponse extends ResultClient<Map<String, String>> {
}
