// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface): no JPush package is served
// and there is no push server here. It keeps the debug flag, the init and the alias/tags of this
// device in memory, and answers alias/tags requests on the main looper.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    // What the SDK broadcasts to the app's receiver (category = the app's package) and the extra
    // holding the push's custom JSON; same values as the real SDK's.
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static Context context;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Removes the app's notifications from the status bar. */
    public static void clearAllNotifications(Context ctx) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** Stores the alias (empty clears it) and tags (null keeps them), then reports code 0. */
    public static void setAliasAndTags(Context ctx, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        alias = newAlias;
        if (newTags != null) {
            tags = newTags;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, newAlias, newTags);
                }
            }
        });
    }
}
