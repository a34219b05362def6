package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetGoodsDetailResult;

/**
 * Response envelope whose result payload is a GetGoodsDetailResult (商品详情).
 */
public class GetGoodsDetailResultResponse extends ResultClient<GetGoodsDetailResult> {
}
