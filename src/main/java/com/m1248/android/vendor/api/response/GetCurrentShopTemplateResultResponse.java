package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetCurrentShopTemplateResult;

/**
 * Description:当前店铺模板的返回
 */
public class GetCurrentShopTemplateResultResponse extends ResultClient<GetCurrentShopTemplateResult> {
}
