package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;

/**
 * Envelope of answers whose payload nobody reads.
 */
public class EmptyResultClientResponse extends ResultClient<Object> {
}
