package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetCurrentUserResult;

/**
 * Description:获取当前用户的返回
 */

public class GetCurrentUserResultResponse extends ResultClient<GetCurrentUserResult> {
}
