package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.ShopMgrInfoResult;

/**
 * Description:获取店铺管理首页信息的返回
 */
public class ShopMgrInfoResultResponse extends ResultClient<ShopMgrInfoResult> {
}
