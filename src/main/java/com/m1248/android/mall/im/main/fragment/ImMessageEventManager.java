package com.m1248.android.mall.im.main.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Tells its callback whenever the IM conversations change: a message arrives or is sent, a
 * conversation is opened, read or deleted (so unread counts may have changed). Observes between
 * register() and unregister().
 */
public class ImMessageEventManager {

    public interface Callback {
        void onMessageChanged();
    }

    private final Callback callback;

    private final Observer<List<RecentContact>> changeObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            callback.onMessageChanged();
        }
    };

    private final Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact deleted) {
            callback.onMessageChanged();
        }
    };

    public ImMessageEventManager(Callback callback) {
        this.callback = callback;
    }

    public void register() {
        observe(true);
    }

    public void unregister() {
        observe(false);
    }

    private void observe(boolean register) {
        MsgService service = NIMClient.getService(MsgService.class);
        service.observeRecentContact(changeObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
    }
}
