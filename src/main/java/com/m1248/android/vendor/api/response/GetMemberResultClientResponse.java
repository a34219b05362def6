package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetMemberResult;

/**
 * Response envelope whose result payload is a GetMemberResult.
 */
public class GetMemberResultClientResponse extends ResultClient<GetMemberResult> {
}
