package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.model.DiscoverProxy;

/**
 * Response envelope whose payload is one supplier shop as a DiscoverProxy (货源店铺信息).
 */
public class GetDiscoverProxyShopResultResponse extends ResultClient<DiscoverProxy> {
}
