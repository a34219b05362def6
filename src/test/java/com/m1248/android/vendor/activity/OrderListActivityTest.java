/*
 * Robolectric tests of the order lists reached from the me tab, and of the list of goods awaiting
 * evaluation. The helpers select the tab and click an entry. They check the status extra and title
 * of the list that opens, then wait for an exact row count before the tests read serials and row
 * texts from the adapter. The first test walks four entries in turn from one MainActivity, so each
 * click's intent is taken before the next click. The second test builds its list from an intent
 * and checks a toast and a logistics dialog.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.widget.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Granted before MainActivity is set up in meTab().
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn("13800000001", "123456");
    }

    /** The main screen on its me tab. */
    static MainActivity meTab() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.navigation)).selectTab(3);
        // The condition is already true, so this wait passes on its first check.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        return main;
    }

    /** Clicks the entry, checks the list it opens asks for the status, and waits for count rows. */
    static OrderListActivity openList(android.app.Activity from, int entry, int status, final int count, String title) throws Exception {
        TestSupport.click(from.findViewById(entry));
        // Taking the intent here keeps the started-activity queue in step, so each later openList
        // call on the same screen reads only its own click's intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so for the entry expected to pass 0, an intent without the
        // extra also passes this check.
        assertEquals(status, intent.getIntExtra(OrderListActivity.KEY_STATUS, 0));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // The title is checked right after setup, before any rows are waited for.
        assertEquals(title, ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        final ListView rows = list.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must match exactly: a list still loading, or one holding extra rows,
                // keeps the wait going.
                return rows.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    static ListView rows(android.app.Activity list) {
        return list.findViewById(R.id.list_view);
    }

    static String serial(ListView rows, int position) {
        // Rows of these lists are Order items; the unchecked cast throws on an adapter holding
        // another type.
        return ((Order) rows.getAdapter().getItem(position)).getSerialNumber();
    }

    static String rowText(ListView rows, int position, int id) {
        // Passing a null convertView asks the adapter for a fresh row view on every call.
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }

    @Test
    public void meTabEntriesListTheOrdersIBoughtByStatus() throws Exception {
        MainActivity main = meTab();

        // All orders gives 8 rows; row 0 is order 20190101, which is also the only row in the next
        // list.
        ListView all = rows(openList(main, R.id.ly_order_all, 0, 8, "我的订单"));
        assertEquals("20190101", serial(all, 0));
        assertEquals("绿源农场旗舰店", rowText(all, 0, R.id.tv_shop_name));
        assertEquals("待付款", rowText(all, 0, R.id.tv_status));

        ListView notPaid = rows(openList(main, R.id.tv_order_dfk, 10, 1, "待付款"));
        assertEquals("20190101", serial(notPaid, 0));
        assertEquals("有机小番茄 2kg", rowText(notPaid, 0, R.id.tv_title));

        // The two rows must come back with 20190108 first and 20190102 second.
        ListView paid = rows(openList(main, R.id.tv_order_dfh, 20, 2, "待发货"));
        assertEquals("20190108", serial(paid, 0));
        assertEquals("20190102", serial(paid, 1));
        assertEquals("待发货", rowText(paid, 1, R.id.tv_status));

        OrderListActivity shippedList = openList(main, R.id.tv_order_yfh, 30, 1, "已发货");
        ListView shipped = rows(shippedList);
        // The one shipped row shows 2 goods paid at ¥138.00, and clicking it must start
        // OrderDetailActivity for serial 20190103.
        assertEquals("共2件商品　实付：¥138.00", rowText(shipped, 0, R.id.tv_total_price));
        // a row opens its order
        shipped.performItemClick(shipped.getAdapter().getView(0, null, shipped), 0, 0);
        Intent detail = shadowOf(shippedList).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20190103", detail.getStringExtra(OrderDetailActivity.KEY_SERIAL));
    }

    @Test
    public void toEvaluateListsTheGoodsNotEvaluatedAndShowsTheirLogistics() throws Exception {
        // The list is built straight from an intent with status -10, without the me tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra(OrderListActivity.KEY_STATUS, -10);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        final ListView rows = activity.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 1;
            }
        });
        // 20190104 is done; of its two goods only 黄山毛峰 is not evaluated yet
        assertEquals("20190104", ((OrderGoods) rows.getAdapter().getItem(0)).getOrder().getSerialNumber());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("黄山毛峰 150g", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row shows X1 as the quantity of this goods line.
        assertEquals("X1", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

        TestSupport.click(row.findViewById(R.id.btn_yellow));
        // The yellow button only shows a toast and starts no screen.
        assertEquals("暂不支持评价", ShadowToast.getTextOfLatestToast());

        TestSupport.click(row.findViewById(R.id.btn_gray));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only a showing CustomDialog ends the wait, so any other dialog that is latest in
                // the meantime does not.
                return ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
        // The dialog text serves as the assert message, so a failure shows what the dialog held;
        // the carrier, tracking number and delivery state must all appear in it.
        assertTrue(text, text.contains("圆通速递") && text.contains("YT8812345678") && text.contains("已签收"));
    }
}
