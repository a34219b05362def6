/*
 * Binds ResultClient to GetSicListResult, a pageable list of ShopSic entries.
 */
package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetSicListResult;

public class GetSicListResultResponse extends ResultClient<GetSicListResult> {
}
