package com.m1248.android.vendor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.m1248.android.vendor.activity.MainActivity;
import com.m1248.android.vendor.event.PushReceivedEvent;
import com.tonlin.common.kit.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives what JPush delivers to the app (the manifest declares it for JPush's MESSAGE_RECEIVED,
 * NOTIFICATION_RECEIVED and NOTIFICATION_OPENED actions).
 * <p>
 * The push's extra ({@link JPushInterface#EXTRA_EXTRA}) is a JSON object
 * {@code {"category":2020,"id":1}}: the message category (2020 orders, 9910 notices, 3010 shops)
 * and the id of the thing the push is about (missing or 0 for none).
 * <p>
 * A received message or notification tells the open screens: the local broadcast
 * {@link #ACTION_RECEIVE_PUSH} with int "key_ctg" = the category, and the EventBus
 * {@link PushReceivedEvent}. A tapped notification goes to MainActivity with "key_push" and the
 * {@link PushIntentParser} extras: as the local broadcast {@link MainActivity#INTENT_ACTION_PUSH}
 * when MainActivity exists, else by starting it in a new task.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_PUSH = "com.m1248.android.microshop.RECEIVE_PUSH";
    public static final String KEY_CTG = "key_ctg";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        JSONObject extra = parseExtra(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        int category = extra.optInt("category");
        long id = extra.optLong("id");
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
                || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Intent received = new Intent(ACTION_RECEIVE_PUSH);
            received.putExtra(KEY_CTG, category);
            LocalBroadcastManager.getInstance(context).sendBroadcast(received);
            EventBus.getDefault().post(new PushReceivedEvent());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (MainActivity.HAS_CREATED) {
                Intent open = new Intent(MainActivity.INTENT_ACTION_PUSH);
                putTarget(open, category, id);
                LocalBroadcastManager.getInstance(context).sendBroadcast(open);
            } else {
                Intent open = new Intent(context, MainActivity.class);
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                putTarget(open, category, id);
                context.startActivity(open);
            }
        }
    }

    private static void putTarget(Intent intent, int category, long id) {
        intent.putExtra(MainActivity.KEY_PUSH, true);
        intent.putExtra(PushIntentParser.KEY_CATEGORY, category);
        intent.putExtra(PushIntentParser.KEY_ID, id);
    }

    private static JSONObject parseExtra(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                LogUtils.log("JPushMessageReceiver", "bad push extra: " + json);
            }
        }
        return new JSONObject();
    }
}
