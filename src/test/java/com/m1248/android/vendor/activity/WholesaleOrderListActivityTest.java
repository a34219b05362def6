/*
 * Checks, under Robolectric, the wholesale-order entry on the me tab. setUp prepares the test
 * server, grants storage writes and signs in. The test taps the entry and confirms the started
 * intent targets WholesaleOrderListActivity. It then builds that activity from the same intent and
 * waits until its list holds three orders. Finally it checks the first row's fields, the other
 * rows' statuses, and how the reward label and amount change for the completed third row.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.order.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.OrderListActivityTest.meTab;
import static com.m1248.android.vendor.activity.OrderListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WholesaleOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Granted on the shadow application, so code that checks WRITE_EXTERNAL_STORAGE at run
        // time finds it allowed.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void meTabEntryListsTheShopsPurchaseOrders() throws Exception {
        MainActivity main = meTab();
        TestSupport.click(main.findViewById(R.id.ly_wholesale_order));
        // getNextStartedActivity takes the intent the click recorded. Building the activity from
        // that same intent keeps any extras the me tab put on it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WholesaleOrderListActivity.class.getName(), intent.getComponent().getClassName());
        WholesaleOrderListActivity activity = Robolectric.buildActivity(WholesaleOrderListActivity.class, intent).setup().get();
        final ListView rows = activity.findViewById(R.id.list_view);
        // The orders load asynchronously, so the test polls until the adapter holds exactly three
        // rows before reading any of them.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 3;
            }
        });
        assertEquals("20190201", ((Order) rows.getAdapter().getItem(0)).getSerialNumber());
        assertEquals("已付款", rowText(rows, 0, R.id.tv_status));
        assertEquals("云岭古树普洱 357g 饼茶", rowText(rows, 0, R.id.tv_title));
        // The paid amount is expected with a currency sign, a thousands separator and two
        // decimals, so 1090 shows as ¥1,090.00.
        assertEquals("¥1,090.00", rowText(rows, 0, R.id.tv_pay));
        assertEquals("订单号：20190201", rowText(rows, 0, R.id.tv_order_no));
        assertEquals("待收货", rowText(rows, 1, R.id.tv_status));
        assertEquals("已完成", rowText(rows, 2, R.id.tv_status));
        // the reward of an order: expected until it is done, then received
        assertEquals("预计奖励", rowText(rows, 0, R.id.tv_price_lb));
        // getView with a null convertView inflates a fresh view for position 2, so the visibility
        // checks read that row's own views.
        View done = rows.getAdapter().getView(2, null, rows);
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_price_lb).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_award).getVisibility());
        assertEquals("已得奖励", rowText(rows, 2, R.id.tv_price_lb));
        assertEquals("¥30.60", rowText(rows, 2, R.id.tv_award));
    }
}
