package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.SaveTemplateResult;

/**
 * Description:保存店铺模板的返回
 */
public class SaveTemplateResultResponse extends ResultClient<SaveTemplateResult> {
}
