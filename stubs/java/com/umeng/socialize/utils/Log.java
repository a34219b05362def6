// Stand-in for the Umeng share logger (com.umeng.socialize.utils.Log).
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
