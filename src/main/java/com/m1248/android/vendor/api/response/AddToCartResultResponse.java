package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.AddToCartResult;

/**
 * Response envelope whose result payload is a AddToCartResult (立即购买(加入购物车)).
 */
public class AddToCartResultResponse extends ResultClient<AddToCartResult> {
}
