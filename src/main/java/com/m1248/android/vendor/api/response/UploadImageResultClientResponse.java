package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.UploadImageResult;

/**
 * Description:上传图片的返回
 */
public class UploadImageResultClientResponse extends ResultClient<UploadImageResult> {
}
