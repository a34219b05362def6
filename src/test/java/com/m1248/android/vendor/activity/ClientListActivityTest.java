/*
 * Tests the client list of account 13800000001 and editing a client's mark name. The list loads
 * asynchronously from the server with three clients. A click on a row opens a dialog with a text
 * field, and its positive button sends the mark name to the server. The list then reloads, and the
 * test checks the name in both the row and the server's "clientMarks".
 */
package com.m1248.android.vendor.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClientListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The name the row at position shows. */
    private static String rowName(ListView listView, int position) {
        // Inflates the row fresh from the adapter on every call, so after a reload it shows the
        // current data rather than a stale view.
        return ((TextView) listView.getAdapter().getView(position, null, listView)
                .findViewById(R.id.tv_name)).getText().toString();
    }

    /** The mark name the stand-in stored for this client of shop 2001, or null. */
    private static String serverMarkName(long userId) {
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("clientMarks")) {
            JsonObject mark = e.getAsJsonObject();
            // Only the mark of shop 2001 counts, so marks that other shops store for the same user
            // are ignored.
            if (mark.get("shopId").getAsLong() == 2001 && mark.get("userId").getAsLong() == userId) {
                return mark.get("markName").getAsString();
            }
        }
        return null;
    }

    @Test
    public void listsClientsAndSetsMarkName() throws Exception {
        ClientListActivity activity = Robolectric.setupActivity(ClientListActivity.class);
        assertEquals("客户管理", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        final ListView listView = (ListView) activity.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter().getCount() == 3;
            }
        });
        // highest consumption first; 李丽 shows her mark name
        assertEquals("刘洋", rowName(listView, 0));
        // The row shows the amount with a ¥ sign and two decimals.
        assertEquals("¥718.50", ((TextView) listView.getAdapter().getView(0, null, listView)
                .findViewById(R.id.tv_price)).getText().toString());
        assertEquals("李姐", rowName(listView, 1));

        // A null view is passed, so the test relies on the list's click handling needing only the
        // position.
        listView.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText editText = (EditText) dialog.findViewById(R.id.et_text);
        // The first client has no mark name yet, so the dialog opens with an empty field.
        assertEquals("", editText.getText().toString());
        editText.setText("洋哥");
        TestSupport.click(dialog.findViewById(R.id.positive));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only after the server has answered and the list has reloaded with
                // the new name still in the first row.
                return "洋哥".equals(rowName(listView, 0));
            }
        });
        assertEquals("洋哥", serverMarkName(10021));
    }
}
