package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetMessageCenterInfoResult;

/**
 * Response envelope whose result payload is a GetMessageCenterInfoResult.
 */
public class GetMessageCenterInfoResultResponse extends ResultClient<GetMessageCenterInfoResult> {
}
