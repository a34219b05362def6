package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.result.GetShopTemplateListResultV2;

/**
 * Description:店铺模板列表的返回
 */
public class GetShopTemplateListResultResponseV2 extends GetBaseListResultClientResponse<GetShopTemplateListResultV2> {
}
