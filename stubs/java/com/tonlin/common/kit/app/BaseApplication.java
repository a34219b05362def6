/*
 * Stand-in for com.tonlin.common.kit.app.BaseApplication of the tonlin common library (not
 * served): the Application base that keeps the app context reachable statically and shows toasts.
 */
package com.tonlin.common.kit.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    public static Context context() {
        return sInstance;
    }

    public static Resources resources() {
        return sInstance.getResources();
    }

    /** {width, height} of the display in pixels. */
    public static int[] getDisplaySize() {
        DisplayMetrics dm = sInstance.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static void showToastShort(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int resId) {
        toast(sInstance.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    /** Shows the toast on the main thread, whichever thread asks. */
    private static void toast(final String message, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sInstance, message, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
