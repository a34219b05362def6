// Stand-in for the NetEase NIM UIKit pinyin search table (com.netease.nim.uikit.contact.core.query.PinYin).
// The stand-in has no contact search, so the table is only marked as loaded.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public class PinYin {

    private static boolean loaded;

    public static void init(Context context) {
        loaded = context != null;
    }

    /** True once init has run. */
    public static boolean validate() {
        return loaded;
    }
}
