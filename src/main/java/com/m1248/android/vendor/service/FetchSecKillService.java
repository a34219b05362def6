/*
 * An IntentService that, for each start request, fetches one seckill synchronously on its worker
 * thread and announces the result over the default EventBus. start is the entry point that packs
 * the id into the intent.
 */
package com.m1248.android.vendor.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.api.response.GetSecKillInfoV2Response;
import com.m1248.android.vendor.event.SecKillLoadEvent;
import com.tonlin.common.kit.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Loads one seckill (its event, goods and the server time) in the background and posts the outcome
 * as a {@link SecKillLoadEvent}: the loaded info, or a failure carrying the seckill id.
 */
public class FetchSecKillService extends IntentService {
    private static final String TAG = "FetchSecKillService";
    private static final String KEY_ID = "key_id";

    public FetchSecKillService() {
        super(TAG);
    }

    public static void start(Context context, long seckillInfoId) {
        Intent intent = new Intent(context, FetchSecKillService.class);
        intent.putExtra(KEY_ID, seckillInfoId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The system may pass a null intent, which carries no id, so nothing is loaded and no
        // event is posted.
        if (intent == null) {
            return;
        }
        // A missing extra yields id 0, which is still requested and echoed back in the event.
        long id = intent.getLongExtra(KEY_ID, 0);
        GetSecKillInfoV2Response response = null;
        try {
            // execute() blocks, which works here because IntentService runs onHandleIntent off the
            // main thread, one intent at a time.
            response = HttpUtils.createApi(HttpUtils.API_URL, ApiServiceClient.class)
                    .getSecKillInfo(id, Application.getAccessToken(), Application.getUID())
                    .execute().body();
        } catch (IOException e) {
            LogUtils.log(TAG, "load seckill " + id + " failed: " + e);
        }
        // A network error, a non-ok reply and a reply without data all end in the failure event.
        if (response != null && response.isOk() && response.getData() != null) {
            EventBus.getDefault().post(new SecKillLoadEvent(true, id, response.getData()));
        } else {
            EventBus.getDefault().post(new SecKillLoadEvent(false, id, null));
        }
    }
}
