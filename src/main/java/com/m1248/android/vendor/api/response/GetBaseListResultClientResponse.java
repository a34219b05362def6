package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;

/**
 * Envelope of every list answer; RESULT is the page payload.
 */
public class GetBaseListResultClientResponse<RESULT> extends ResultClient<RESULT> {
    public GetBaseListResultClientResponse() {
    }
}
