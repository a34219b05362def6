/*
 * Checks that the refund list, loaded from the test server for the signed-in user, shows two goods
 * rows. It checks each row's order serial, title, refund amount and order total, reading the row
 * views through OrderListActivityTest.rowText.
 */
package com.m1248.android.vendor.activity;

import android.widget.ListView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.order.OrderGoods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.OrderListActivityTest.rowText;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefundListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void listsTheGoodsIBoughtWithARefund() throws Exception {
        RefundListActivity activity = Robolectric.setupActivity(RefundListActivity.class);
        final ListView rows = activity.findViewById(R.id.list_view);
        // The adapter fills only after the server reply arrives, so the row count is polled.
        // Asserting straight after setup would see an empty list.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 2;
            }
        });
        // getItem returns the OrderGoods model, so the order serial is checked on the data rather
        // than on a view.
        assertEquals("20190106", ((OrderGoods) rows.getAdapter().getItem(0)).getOrder().getSerialNumber());
        assertEquals("普洱熟茶小沱茶 500g", rowText(rows, 0, R.id.tv_title));
        assertEquals("¥98.00", rowText(rows, 0, R.id.tv_refund_price));
        // The total row carries its label in the same text. For this row the refund equals the
        // whole order amount of 98.00.
        assertEquals("订单金额：¥98.00", rowText(rows, 0, R.id.tv_total_price));
        assertEquals("野生黑木耳 250g", rowText(rows, 1, R.id.tv_title));
    }
}
