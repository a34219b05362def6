// Stand-in for the NetEase NIM message service (com.netease.nimlib.sdk.msg.MsgService). There is no
// NIM server here: messages, conversations (recent contacts) and unread counts live in memory,
// kept apart per logged-in account. Messages sent from the chat screen are stored as outgoing;
// saveMessageToLocal stores a message as if it had arrived (the way a peer's message enters).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    /** Conversations of each account (key "" while logged out), by peer account. */
    private final Map<String, Map<String, RecentContact>> contacts = new HashMap<>();
    /** Messages of each conversation, by account + "/" + peer. */
    private final Map<String, List<IMMessage>> history = new HashMap<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new ArrayList<>();
    private final List<Observer<RecentContact>> deleteObservers = new ArrayList<>();
    private IMMessageFilter filter;
    private String chattingAccount;

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact contact : myContacts().values()) {
            total += contact.getUnreadCount();
        }
        return total;
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    /** The conversations of the logged-in account, latest first. */
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(myContacts().values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return a.getTime() < b.getTime() ? 1 : (a.getTime() == b.getTime() ? 0 : -1);
            }
        });
        return list;
    }

    /** Opens a conversation with the peer (no message yet); an existing one is kept. */
    public void createEmptyRecentContact(String account) {
        if (!myContacts().containsKey(account)) {
            update(new RecentContact(account, "", System.currentTimeMillis(), 0), true);
        }
    }

    public void sendMessage(IMMessage message) {
        store(message, true);
    }

    /**
     * Stores a message in its conversation. An incoming one passes the registered filter first
     * and raises the unread count unless its peer's chat screen is open. notify false keeps the
     * observers from being told.
     */
    public void saveMessageToLocal(IMMessage message, boolean notify) {
        if (message.isIncoming() && filter != null && filter.shouldIgnore(message)) {
            return;
        }
        store(message, notify);
    }

    public List<IMMessage> queryMessageHistory(String account) {
        List<IMMessage> list = history.get(me() + "/" + account);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    /** The peer whose chat screen is showing (null: none): its unread count is cleared and stays 0. */
    public void setChattingAccount(String account) {
        chattingAccount = account;
        RecentContact contact = account == null ? null : myContacts().get(account);
        if (contact != null && contact.getUnreadCount() > 0) {
            update(new RecentContact(account, contact.getContent(), contact.getTime(), 0), true);
        }
    }

    public void deleteRecentContact(String account) {
        RecentContact removed = myContacts().remove(account);
        if (removed != null) {
            for (Observer<RecentContact> observer : new ArrayList<>(deleteObservers)) {
                observer.onEvent(removed);
            }
        }
    }

    /** The observer gets the conversations that changed (new message, new conversation, read). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        contactObservers.remove(observer);
        if (register) {
            contactObservers.add(observer);
        }
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        deleteObservers.remove(observer);
        if (register) {
            deleteObservers.add(observer);
        }
    }

    private void store(IMMessage message, boolean notify) {
        String peer = message.getSessionId();
        String key = me() + "/" + peer;
        List<IMMessage> list = history.get(key);
        if (list == null) {
            list = new ArrayList<>();
            history.put(key, list);
        }
        list.add(message);
        RecentContact old = myContacts().get(peer);
        int unread = old == null ? 0 : old.getUnreadCount();
        if (message.isIncoming() && !peer.equals(chattingAccount)) {
            unread++;
        }
        String content = message.getContent() == null ? "" : message.getContent();
        update(new RecentContact(peer, content, message.getTime(), unread), notify);
    }

    private void update(RecentContact contact, boolean notify) {
        myContacts().put(contact.getContactId(), contact);
        if (!notify) {
            return;
        }
        List<RecentContact> changed = Collections.singletonList(contact);
        for (Observer<List<RecentContact>> observer : new ArrayList<>(contactObservers)) {
            observer.onEvent(changed);
        }
    }

    private String me() {
        String account = NIMClient.getService(AuthService.class).getAccount();
        return account == null ? "" : account;
    }

    private Map<String, RecentContact> myContacts() {
        Map<String, RecentContact> map = contacts.get(me());
        if (map == null) {
            map = new LinkedHashMap<>();
            contacts.put(me(), map);
        }
        return map;
    }
}
