package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetReadMessageResult;

/**
 * Response envelope whose result payload is a GetReadMessageResult.
 */
public class GetReadMessageResultResponse extends ResultClient<GetReadMessageResult> {
}
