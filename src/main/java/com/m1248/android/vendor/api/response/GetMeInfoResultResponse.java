package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.model.MeInfo;

/**
 * Response envelope whose result payload is a MeInfo.
 */
public class GetMeInfoResultResponse extends ResultClient<MeInfo> {
}
