package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.ShopSettingsResult;

/**
 * Description:店铺设置的返回
 */
public class GetShopSettingsResultResponse extends ResultClient<ShopSettingsResult> {
}
