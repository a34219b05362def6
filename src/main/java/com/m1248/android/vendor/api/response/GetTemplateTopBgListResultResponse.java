package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetTemplateTopBgListResult;

/**
 * Description:模板顶部背景图的返回
 */
public class GetTemplateTopBgListResultResponse extends ResultClient<GetTemplateTopBgListResult> {
}
