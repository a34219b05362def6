/*
 * Robolectric test that opens the order message category directly with an intent extra, clicks the
 * second order message, and checks the order detail screen. The screen must show the status,
 * number, consignee, address, express, goods rows, freight and paid amount from the server.
 * Sign-in happens in setUp, so the list is built straight from the intent without going through
 * the dashboard.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.MessageListActivityTest.loadedRows;
import static com.m1248.android.vendor.activity.MessageListActivityTest.opened;
import static com.m1248.android.vendor.activity.MessageListActivityTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Sign-in comes before each test, so every screen the test builds loads as this account.
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void anOrderMessageOpensTheOrderWithGoodsConsigneeAndExpress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra(MessageListActivity.KEY_CATEGORY, 2020);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        ListView rows = loadedRows(messages, 3);
        // the second order message: "订单 20190004 买家已确认收货"
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // opened() requires the click to have started OrderDetailActivity, and builds that screen
        // from the click's intent.
        final OrderDetailActivity detail = opened(messages, OrderDetailActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends on the first non-empty status, and the remaining fields are only
                // read after that.
                return text(detail, R.id.tv_status).length() > 0;
            }
        });
        assertEquals("订单详情", text(detail, R.id.tv_title));
        assertEquals("已完成", text(detail, R.id.tv_status));
        assertEquals("订单号：20190004", text(detail, R.id.tv_order_no));
        assertEquals("收货人：李丽　13800000002", text(detail, R.id.tv_consignee));
        assertEquals("收货地址：浙江省杭州市西湖区文一西路 588 号 3 幢 501 室", text(detail, R.id.tv_address));
        assertEquals("物流：中通快递　ZT75312345678", text(detail, R.id.tv_express));
        // ly_goods must hold 3 child views for this order.
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.ly_goods)).getChildCount());
        assertEquals("运费：¥10.00", text(detail, R.id.tv_logistics_fee));
        assertEquals("实付款：¥199.00", text(detail, R.id.tv_amount));
    }
}
