package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetWholesaleCenterResult;

/**
 * Response envelope whose result payload is a GetWholesaleCenterResult (批发中心).
 */
public class GetWholesaleCenterResultResponse extends ResultClient<GetWholesaleCenterResult> {
}
