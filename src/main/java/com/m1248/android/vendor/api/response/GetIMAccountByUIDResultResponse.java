package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetIMAccountByUIDResult;

/**
 * Description:根据用户ID获取云信账号的返回
 */
public class GetIMAccountByUIDResultResponse extends ResultClient<GetIMAccountByUIDResult> {
}
