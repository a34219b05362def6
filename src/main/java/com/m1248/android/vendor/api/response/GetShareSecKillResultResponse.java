package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetShareSecKillResult;

/**
 * Description:获取分享秒杀信息
 */

public class GetShareSecKillResultResponse extends ResultClient<GetShareSecKillResult> {
}
