// Stand-in for the NetEase NIM SDK's event observer (com.netease.nimlib.sdk.Observer).
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
