package com.m1248.android.mall.im.event;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.m1248.android.mall.im.ImAccountHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * App-wide IM event listeners: a deleted conversation is announced with a local broadcast, on
 * which the main screen recounts its unread badge.
 */
public class EventHelper {

    public static final String ACTION_DELETED_CONVERSATION =
            "com.m1248.android.microshop.intent.action.IM_DELETED_CONVERSATION";

    private static final Observer<RecentContact> DELETE_OBSERVER = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact contact) {
            LocalBroadcastManager.getInstance(ImAccountHelper.getContext())
                    .sendBroadcast(new Intent(ACTION_DELETED_CONVERSATION));
        }
    };

    public static void init() {
        NIMClient.getService(MsgService.class).observeRecentContactDeleted(DELETE_OBSERVER, true);
    }
}
