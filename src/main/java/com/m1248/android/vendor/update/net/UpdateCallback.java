/*
 * Declares the four callbacks a caller implements to follow progress, failures, retries and
 * completion.
 */
package com.m1248.android.vendor.update.net;

public interface UpdateCallback {

    void onProgress(int total);

    void onFailure(int writeLength, int totalWrote, String e);

    void onRetry(int retryTime);

    void onComplete();

}
