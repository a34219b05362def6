/*
 * Robolectric test of the finance screen for the signed-in account, served by the test server. It
 * waits for the header and six daily-income rows, then checks the balance and today's total. Then
 * it switches the kind to own-goods fees and checks today's amount drops to that part alone.
 */
package com.m1248.android.vendor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FinanceActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceOverTheDailyIncomeOfTheChosenKind() throws Exception {
        FinanceActivity activity = Robolectric.setupActivity(FinanceActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        // the header and the six days with income of 13800000001
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 7;
            }
        });
        View header = list.getAdapter().getView(0, null, list);
        // The balance is read from the header at list position 0.
        assertEquals("¥961.40", text(header, R.id.tv_balance));
        // today: 59.90 own goods + 128.00 sold for another shop
        assertEquals("¥187.90", text(list.getAdapter().getView(1, null, list), R.id.tv_amount));

        // The radio button sits in the header built above, so the click goes to the same header
        // the activity uses.
        TestSupport.click(header.findViewById(R.id.rb_fee_self));
        // Checked with no wait, so the test expects the switch to filter at once, without a server
        // round trip.
        assertEquals(7, list.getAdapter().getCount());
        // 187.90 minus the 128.00 sold for another shop leaves 59.90.
        assertEquals("¥59.90", text(list.getAdapter().getView(1, null, list), R.id.tv_amount));
    }
}
