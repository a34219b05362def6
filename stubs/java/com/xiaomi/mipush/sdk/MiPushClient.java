// Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk.MiPushClient): no Xiaomi package is
// served and there is no push server here, so the registration is only kept in memory.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static Context context;
    private static String appId;
    private static String appKey;

    public static void registerPush(Context ctx, String id, String key) {
        context = ctx.getApplicationContext();
        appId = id;
        appKey = key;
    }
}
