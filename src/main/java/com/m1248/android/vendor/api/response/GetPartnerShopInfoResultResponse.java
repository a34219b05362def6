package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetPartnerShopInfoResult;

/**
 * Description:店铺(预览)信息的返回
 */
public class GetPartnerShopInfoResultResponse extends ResultClient<GetPartnerShopInfoResult> {
}
