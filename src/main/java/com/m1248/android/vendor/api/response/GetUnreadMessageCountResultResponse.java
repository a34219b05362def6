package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetUnreadMessageCountResult;

/**
 * Description:获取未读消息数的返回
 */
public class GetUnreadMessageCountResultResponse extends ResultClient<GetUnreadMessageCountResult> {
}
