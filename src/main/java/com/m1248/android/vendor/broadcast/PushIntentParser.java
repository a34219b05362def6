package com.m1248.android.vendor.broadcast;

import android.content.Intent;

/**
 * Reads the target of a push out of the intent that opens the main screen for it: the message
 * category ("key_category", e.g. 2020 orders, 3010 shops, 9910 notices) and the id of the thing
 * it is about ("key_id", 0 for none).
 */
public class PushIntentParser {
    public static final String KEY_CATEGORY = "key_category";
    public static final String KEY_ID = "key_id";

    public static PushTarget parse(Intent intent) {
        return new PushTarget(intent.getIntExtra(KEY_CATEGORY, 0), intent.getLongExtra(KEY_ID, 0));
    }

    public static class PushTarget {
        private final int category;
        private final long id;

        public PushTarget(int category, long id) {
            this.category = category;
            this.id = id;
        }

        public int getCategory() {
            return category;
        }

        public long getId() {
            return id;
        }
    }
}
