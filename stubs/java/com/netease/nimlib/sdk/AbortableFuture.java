// Stand-in for the NetEase NIM SDK's pending call handle (com.netease.nimlib.sdk.AbortableFuture).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {

    /** The callback is told the outcome once the call completes. */
    void setCallback(RequestCallback<T> callback);

    /** Cancels the call if it has not completed yet; true when it was cancelled. */
    boolean abort();
}
