/*
 * Robolectric tests of SellerCodeListActivityV2 in its two modes, run against the test server from
 * TestSupport.server() and signed in to the same account before each test. Select mode is entered
 * through showSicList from a plain caller activity. The test then picks a row and checks that the
 * finished activity returns RESULT_OK with a GetInviteMemberResult under key_data. List mode is
 * started directly and adds a code through the dialog that the tv_add button opens, which grows
 * the list from three rows to four.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.api.result.GetInviteMemberResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SellerCodeListActivityV2Test {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Waits until the list's adapter reports exactly count rows; the adapter is read on every
     * poll, so it must already be set on the list when waiting starts.
     */
    private static void waitForRows(final ListView listView, final int count) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void selectModeReturnsPickedCode() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // showSicList starts the activity for a result; the test takes that intent from the
        // caller's shadow, so the activity is built with the same extras the caller would launch
        // it with.
        SellerCodeListActivityV2.showSicList(caller, "DY2002A1", 7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        final SellerCodeListActivityV2 activity = Robolectric.buildActivity(SellerCodeListActivityV2.class, intent)
                .setup().get();
        // In select mode the tv_add button reads 确定, while list mode shows 新增大优码 on the same view.
        assertEquals("确定", ((TextView) activity.findViewById(R.id.tv_add)).getText().toString());
        ListView listView = (ListView) activity.findViewById(R.id.list_view);
        waitForRows(listView, 3);

        // Position 1 is the second of the three rows; the result check below expects that row to
        // carry DY2003B7, not the DY2002A1 passed to showSicList.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        TestSupport.click(activity.findViewById(R.id.tv_add));
        // The result code and intent are read only after the activity is finishing, because
        // pressing tv_add with a row picked is what sets them.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GetInviteMemberResult result = shadowOf(activity).getResultIntent().getParcelableExtra("key_data");
        assertEquals("DY2003B7", result.getSic());
    }

    @Test
    public void listModeAddsCode() throws Exception {
        // Started with no intent extras, the activity is in list mode.
        SellerCodeListActivityV2 activity = Robolectric.setupActivity(SellerCodeListActivityV2.class);
        assertEquals("新增大优码", ((TextView) activity.findViewById(R.id.tv_add)).getText().toString());
        ListView listView = (ListView) activity.findViewById(R.id.list_view);
        waitForRows(listView, 3);

        TestSupport.click(activity.findViewById(R.id.tv_add));
        // The dialog opened by tv_add is the latest one recorded; its et_text takes the new code,
        // and its positive button submits it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("DY2005D9");
        TestSupport.click(dialog.findViewById(R.id.positive));
        // A fourth row appears once the new code is stored and the list reloads, and by then the
        // dialog must already be dismissed.
        waitForRows(listView, 4);
        assertFalse(dialog.isShowing());
    }
}
