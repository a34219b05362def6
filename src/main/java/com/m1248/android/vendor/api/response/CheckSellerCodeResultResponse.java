package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.CheckSellerCodeResult;

/**
 * Description:检查卖家code是否存在
 */

public class CheckSellerCodeResultResponse extends ResultClient<CheckSellerCodeResult> {
}
