/*
 * Binds the generic ResultClient wrapper to GetLastestMessageResult as this response's typed body.
 */
package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetLastestMessageResult;

public class GetLastestMessageResultResponse extends ResultClient<GetLastestMessageResult> {
}
