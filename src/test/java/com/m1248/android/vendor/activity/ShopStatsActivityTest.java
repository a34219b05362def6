/*
 * Robolectric test of ShopStatsActivity in its visits and orders modes. waitForData polls until
 * the header total and the rank list size both match, which is how the test knows that a load for
 * the current period and type has finished. Visits open on the 7-day period, and clicking the
 * 30-day tab reloads both the total and the ranking. Orders mode is chosen by putting KEY_TYPE 2
 * in the intent, and its rows show sales counts instead of visitor counts.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopStatsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    private static String text(ShopStatsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row view for position straight from the adapter with no convertView, then reads
     * one TextView from it, so rows are checked without the list being laid out.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Waits until the header shows the total and the rank lists the given number of goods.
     */
    private static void waitForData(final ShopStatsActivity activity, final String total, final int rankSize) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring both together keeps a rank list from an earlier load from being read
                // once the total already matches.
                return total.equals(text(activity, R.id.tv_total)) && list.getAdapter().getCount() == rankSize;
            }
        });
    }

    @Test
    public void visitsSwitchTo30DaysAndOrdersShowTheSoldGoods() throws Exception {
        final ShopStatsActivity visits = Robolectric.setupActivity(ShopStatsActivity.class);
        waitForData(visits, "241", 4);
        ListView list = (ListView) visits.findViewById(R.id.list_view);
        assertEquals("长白山椴树蜜 500g", rowText(list, 0, R.id.tv_title));
        assertEquals("7天访客 43人", rowText(list, 0, R.id.tv_sold));
        // Visits mode is the default with no extras, so tv_type_visit is selected and ly_days
        // holds seven children.
        assertTrue(visits.findViewById(R.id.tv_type_visit).isSelected());
        assertEquals(7, ((LinearLayout) visits.findViewById(R.id.ly_days)).getChildCount());
        // the shop's 500 yuan withdraw is pending
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visits.findViewById(R.id.tv_withdraw).getVisibility() == View.VISIBLE;
            }
        });

        // Switching to 30 days changes the total from 241 to 354 and the top good with it; the
        // list view is looked up again before its rows are read.
        TestSupport.click(visits.findViewById(R.id.tv_days_30));
        waitForData(visits, "354", 4);
        list = (ListView) visits.findViewById(R.id.list_view);
        assertEquals("赣南脐橙 5kg", rowText(list, 0, R.id.tv_title));
        assertEquals("30天访客 68人", rowText(list, 0, R.id.tv_sold));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopStatsActivity.class);
        intent.putExtra(ShopStatsActivity.KEY_TYPE, 2);
        // KEY_TYPE 2 opens orders mode directly: tv_type_order is selected, the total is 5, five
        // goods are ranked, and the rows read as 7-day sales.
        ShopStatsActivity orders = Robolectric.buildActivity(ShopStatsActivity.class, intent).setup().get();
        waitForData(orders, "5", 5);
        assertTrue(orders.findViewById(R.id.tv_type_order).isSelected());
        ListView sold = (ListView) orders.findViewById(R.id.list_view);
        assertEquals("小明家土鸡蛋", rowText(sold, 0, R.id.tv_title));
        assertEquals("7天销量 4件", rowText(sold, 0, R.id.tv_sold));
    }
}
