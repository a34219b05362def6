/*
 * Drives the app's JPush receiver with broadcasts shaped like the SDK's and checks two paths. In
 * one, a received message makes an open MessageListActivity of the same category reload. In the
 * other, an opened notification makes MainActivity start MessageListActivity for the push's
 * category. The push helper builds the broadcast from an action and a JSON extra, and listed reads
 * how many items the list's adapter holds. Each test signs in first and waits by polling instead
 * of by fixed delays.
 */
package com.m1248.android.vendor.broadcast;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.activity.MainActivity;
import com.m1248.android.vendor.activity.MessageListActivity;
import com.tonlin.common.base.BaseListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushMessageReceiverTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Granted on the shadow application, so run-time checks for WRITE_EXTERNAL_STORAGE pass.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Broadcasts to the app's receiver the way the JPush SDK does. */
    private static void push(String action, String extra) {
        Intent intent = new Intent(action);
        // The category is the app's package, as in the SDK broadcasts that JPushInterface's
        // constants describe.
        intent.addCategory("com.m1248.android.vendor");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    private static int listed(MessageListActivity activity) {
        // getDataSize counts the items the adapter has loaded. The test compares it before and
        // after the push.
        return ((BaseListAdapter) ((ListView) activity.findViewById(R.id.list_view)).getAdapter()).getDataSize();
    }

    @Test
    public void receivedPushReloadsTheOpenListOfItsCategory() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        // The category extra selects which messages the list shows. 2020 matches the server rows
        // and the push below.
        open.putExtra(MessageListActivity.KEY_CATEGORY, 2020);
        final MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listed(list) > 0;
            }
        });
        // Read only after the first load has produced rows, so the later wait compares against the
        // loaded count and not against zero.
        final int before = listed(list);

        // a new order message arrives on the server, and its push on the device
        JsonArray messages = TestSupport.server().state().getAsJsonArray("messages");
        // Adds exactly one message to the server state. It copies the first row with userId 10001
        // and category 2020, gives the copy id 100 and read=false, and stops after that one copy.
        // If no row matches, nothing is added and the wait below cannot be met.
        for (JsonElement e : messages) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsLong() == 10001 && row.get("category").getAsInt() == 2020) {
                // deepCopy leaves the matched row untouched. Setting properties on row itself
                // would change an existing message instead of adding one.
                JsonObject added = row.deepCopy();
                added.addProperty("id", 100);
                added.addProperty("read", false);
                messages.add(added);
                break;
            }
        }
        // The push's JSON carries the same category and id as the added row.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"category\":2020,\"id\":100}");
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring exactly before + 1 also fails if the reload listed the new message
                // twice.
                return listed(list) == before + 1;
            }
        });
    }

    @Test
    public void tappedPushOpensTheMessageListOfItsCategory() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"category\":2020,\"id\":1}");
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so getNextStartedActivity below can still take
                // it.
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The category from the push's JSON must reach the intent as an int extra. The 0 default
        // would show it was missing.
        assertEquals(2020, next.getIntExtra(MessageListActivity.KEY_CATEGORY, 0));
    }
}
