/*
 * Passes every Storage call straight to one SharedPreferencesStorage, adding no behaviour of its
 * own.
 */
package com.orhanobut.hawk;

import android.content.Context;

/**
 * Hawk storage on the app's private SharedPreferences.
 */
public class HawkPreferencesStorage implements Storage {
    private final Storage storage;

    public HawkPreferencesStorage(Context context) {
        // All data sits under the preferences name Hawk2; changing the name leaves earlier values
        // unreachable.
        storage = new SharedPreferencesStorage(context, "Hawk2");
    }

    @Override
    public <T> boolean put(String key, T value) {
        return storage.put(key, value);
    }

    @Override
    public <T> T get(String key) {
        return storage.get(key);
    }

    @Override
    public boolean delete(String key) {
        return storage.delete(key);
    }

    @Override
    public boolean deleteAll() {
        return storage.deleteAll();
    }

    @Override
    public long count() {
        return storage.count();
    }

    @Override
    public boolean contains(String key) {
        return storage.contains(key);
    }
}
