package com.m1248.android.vendor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Preloads the Tencent X5 web core at startup. The X5 core is not available here (no X5 library;
 * the web pages use android.webkit.WebView), so there is nothing to preload: the service stops
 * itself as soon as it is started.
 */
public class PreLoadX5Service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
