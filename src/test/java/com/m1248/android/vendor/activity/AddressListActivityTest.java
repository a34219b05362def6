/*
 * Drives the address list against the test server through loading, adding, editing, deleting,
 * setting the default and picking. Each test signs in as 13800000001, whose server data holds two
 * addresses, 1101 as default and 1102. Results are checked both on the list's adapter count and in
 * the server's "addresses" array. For adding and editing, the list starts AddressEditActivity for
 * result; the test builds that screen from the started intent, saves, waits for it to finish and
 * then passes RESULT_OK back with receiveResult so the list reloads.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.address.Consignee;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The list once the user's rows (1101 default, 1102) have arrived. */
    private static ListView openList(final AddressListActivity activity, final int rows) throws Exception {
        final ListView listView = (ListView) activity.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loading is asynchronous, so the count starts below rows; waitUntil idles the
                // main looper and sleeps 25 ms up to 400 times, about 10 seconds, before failing.
                return listView.getAdapter().getCount() == rows;
            }
        });
        return listView;
    }

    /** The stand-in's address row with this id, or null. */
    private static JsonObject serverAddress(long id) {
        // Calling server() in the middle of a test returns the same instance without a reset,
        // because the application has not changed since setUp.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        // deletesAddress relies on this null to show that the row is gone from the server.
        return null;
    }

    /** Fills and saves the edit screen the list started, then hands its result back. */
    private static void saveEdit(AddressListActivity list, String name, String address) throws Exception {
        // This pops the intent of the edit screen, so it must run after the click that started it
        // and only once per click.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        final AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, started.intent)
                .setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("13900001234");
        ((EditText) edit.findViewById(R.id.et_address)).setText(address);
        TestSupport.click(edit.findViewById(R.id.tv_save));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Saving waits on the server, and the edit screen finishes only after a successful
                // answer, so its result code is read only after that.
                return edit.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Passing the result back triggers the list's reload, which addsAddress then waits for as
        // a third row.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void addsAddress() throws Exception {
        AddressListActivity activity = Robolectric.setupActivity(AddressListActivity.class);
        openList(activity, 2);
        TestSupport.click(activity.findViewById(R.id.tv_add));
        saveEdit(activity, "赵六", "天目山路 1 号");
        openList(activity, 3);
        // The new row is expected to get 1103, the next id after 1102 in the server data, and to
        // belong to user 10001, the signed-in account.
        JsonObject row = serverAddress(1103);
        assertEquals("赵六", row.get("name").getAsString());
        assertEquals(10001, row.get("userId").getAsLong());
    }

    @Test
    public void editsAddress() throws Exception {
        AddressListActivity activity = Robolectric.setupActivity(AddressListActivity.class);
        ListView listView = openList(activity, 2);
        // getView(1, null, …) inflates a fresh row for position 1, address 1102. Its edit button
        // works off the list because the adapter attaches the listener to the view it returns.
        TestSupport.click(listView.getAdapter().getView(1, null, listView).findViewById(R.id.tv_edit));
        saveEdit(activity, "王小明", "莫干山路 2 号");
        assertEquals("莫干山路 2 号", serverAddress(1102).get("address").getAsString());
    }

    @Test
    public void deletesAddress() throws Exception {
        AddressListActivity activity = Robolectric.setupActivity(AddressListActivity.class);
        ListView listView = openList(activity, 2);
        TestSupport.click(listView.getAdapter().getView(1, null, listView).findViewById(R.id.tv_delete));
        openList(activity, 1);
        assertEquals(null, serverAddress(1102));
    }

    @Test
    public void setsDefault() throws Exception {
        AddressListActivity activity = Robolectric.setupActivity(AddressListActivity.class);
        ListView listView = openList(activity, 2);
        TestSupport.click(listView.getAdapter().getView(1, null, listView).findViewById(R.id.tv_is_default));
        // Setting the default is asynchronous, so the test waits on the server flag of 1102 and
        // only then checks that 1101 lost it.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return serverAddress(1102).get("isDefault").getAsBoolean();
            }
        });
        assertFalse(serverAddress(1101).get("isDefault").getAsBoolean());
    }

    @Test
    public void picksAddress() throws Exception {
        Consignee current = new Consignee();
        current.setId(1101);
        // Passing the current address in KEY_DATA opens the list in picking mode. A click on an
        // item then finishes the screen with that item as the result, as checked below.
        Intent intent = new Intent().putExtra(AddressListActivity.KEY_DATA, current);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        ListView listView = openList(activity, 2);
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Consignee picked = shadowOf(activity).getResultIntent().getParcelableExtra(AddressListActivity.KEY_DATA);
        // Position 1 holds address 1102, so that is the one returned, not the 1101 passed in.
        assertEquals(1102, picked.getId());
    }
}
