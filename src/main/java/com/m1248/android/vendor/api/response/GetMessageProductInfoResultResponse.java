package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.model.GetMessageProductInfoResult;

/**
 * Response envelope whose result payload is a GetMessageProductInfoResult.
 */
public class GetMessageProductInfoResultResponse extends ResultClient<GetMessageProductInfoResult> {
}
