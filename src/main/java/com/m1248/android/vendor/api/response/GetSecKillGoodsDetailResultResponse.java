package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetSecKillGoodsDetailResult;

/**
 * Description:获取秒杀商品详情
 */

public class GetSecKillGoodsDetailResultResponse extends ResultClient<GetSecKillGoodsDetailResult> {

}
