/*
 * Stores the search history of each user in Hawk as a Gson JSON list, under a key ending in the
 * current UID. saveHistory is static and can be called without a presenter instance. loadHistory
 * and deleteHistory work on the same key and report to the view.
 */
package com.m1248.android.vendor.mvp.search;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.model.SearchHistory;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the searched keywords of the signed-in user in Hawk as a JSON list, newest first, each
 * keyword once.
 */
public class KeywordPresenterImpl extends MvpBasePresenter<KeywordView> implements KeywordPresenter {
    private static final String KEY_SEARCH_HISTORY = "key_search_history_";

    /**
     * The key is rebuilt on every call, so a change of user changes which list is read, written
     * and deleted.
     */
    private static String key() {
        return KEY_SEARCH_HISTORY + Application.getUID();
    }

    private static List<SearchHistory> read() {
        String json = Hawk.get(key(), "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<SearchHistory> list = new Gson().fromJson(json, new TypeToken<List<SearchHistory>>() {
        }.getType());
        // Falls back to an empty list when Gson yields null, so callers always get a list they can
        // add to.
        return list != null ? list : new ArrayList<SearchHistory>();
    }

    /**
     * Puts a searched keyword first in the history.
     */
    public static void saveHistory(String keyword) {
        List<SearchHistory> list = read();
        Iterator<SearchHistory> it = list.iterator();
        while (it.hasNext()) {
            // Matching uses equals and is case-sensitive. Saving b into [a, b, c] removes the old
            // b here, and the insert below gives [b, a, c].
            if (keyword.equals(it.next().getKeyword())) {
                it.remove();
            }
        }
        list.add(0, new SearchHistory(keyword));
        Hawk.put(key(), new Gson().toJson(list));
    }

    @Override
    public void loadHistory() {
        if (!isViewAttached()) return;
        getView().executeOnLoadHistory(read());
    }

    @Override
    public void deleteHistory() {
        // The stored list is removed before the attachment check, so history is cleared even when
        // no view hears about it.
        Hawk.delete(key());
        if (!isViewAttached()) return;
        getView().executeOnDeleteSuccess();
    }
}
