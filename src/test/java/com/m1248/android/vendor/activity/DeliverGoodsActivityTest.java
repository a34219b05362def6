/*
 * Tests shipping a sold order as account 13800000001. openDelivery goes from the sold-order list
 * to the one order awaiting shipment, clicks its deliver button and builds DeliverGoodsActivity
 * from the started intent. The first test walks through the checks done on the device, the express
 * picker and a successful delivery. It then checks the order in the server's data and the reloaded
 * list. The second test removes a shipping address from the server data and expects a dialog
 * instead of a delivery.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.Express;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.GoodsManagerActivityTest.waitForToast;
import static com.m1248.android.vendor.activity.SoldOrderListActivityTest.rowView;
import static com.m1248.android.vendor.activity.SoldOrderListActivityTest.serverOrder;
import static com.m1248.android.vendor.activity.SoldOrderListActivityTest.shownDialog;
import static com.m1248.android.vendor.activity.SoldOrderListActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliverGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Opens the delivery screen of the only order to ship from the sold orders' 待发货 tab and waits
     * for its data (the header row and the order's one goods).
     */
    private static DeliverGoodsActivity openDelivery(SoldOrderListActivity orders, ShadowActivity.IntentForResult[] started) throws Exception {
        tab(orders, 0, 12);
        ListView list = tab(orders, 2, 1);
        TextView deliver = rowView(list, 0, R.id.btn_red);
        assertEquals("立即发货", deliver.getText().toString());
        TestSupport.click(deliver);
        // started is an out parameter: the caller needs this intent later to pass the delivery
        // result back to the order list with receiveResult.
        started[0] = shadowOf(orders).getNextStartedActivityForResult();
        final DeliverGoodsActivity activity = Robolectric.buildActivity(DeliverGoodsActivity.class, started[0].intent)
                .setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two rows mean the header plus the order's one goods, so the screen has its data
                // from the server.
                return ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount() == 2;
            }
        });
        return activity;
    }

    private static View header(DeliverGoodsActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The header is inflated fresh from adapter position 0 on each call, so it reflects the
        // picked company and the typed number.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void deliversWithAPickedCompanyAndATrackingNumber() throws Exception {
        SoldOrderListActivity orders = Robolectric.setupActivity(SoldOrderListActivity.class);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        final DeliverGoodsActivity activity = openDelivery(orders, started);
        assertEquals("李丽", ((TextView) header(activity).findViewById(R.id.tv_name)).getText().toString());

        TestSupport.click(activity.findViewById(R.id.tv_submit));
        // Submitting with no company is refused with a toast before anything else is checked.
        waitForToast("请选择快递公司");

        TestSupport.click(header(activity).findViewById(R.id.ly_select));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<Express> expresses = pick.getParcelableArrayListExtra(SelectExpressActivity.KEY_LIST);
        // The delivery screen hands the picker the express companies as a parcelable list, six
        // here.
        assertEquals(6, expresses.size());
        SelectExpressActivity picker = Robolectric.buildActivity(SelectExpressActivity.class, pick).setup().get();
        ListView companies = (ListView) picker.findViewById(R.id.list_view);
        assertEquals("中通快递", ((TextView) companies.getAdapter().getView(1, null, companies)
                .findViewById(R.id.tv_name)).getText().toString());
        companies.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's own result intent is passed back, so the delivery screen learns the company
        // picked at position 1.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("中通快递", ((TextView) header(activity).findViewById(R.id.tv_company)).getText().toString());

        // an empty tracking number is refused before the server is asked
        TestSupport.click(activity.findViewById(R.id.tv_submit));
        waitForToast("请输入快递单号");
        // The order status is still 20 on the server, which shows the refused submit never reached
        // it.
        assertEquals(20, serverOrder(20190001).get("status").getAsInt());

        ((EditText) header(activity).findViewById(R.id.et_deliver_no)).setText("ZT7788990011");
        TestSupport.click(activity.findViewById(R.id.tv_submit));
        waitForToast("发货成功");
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject order = serverOrder(20190001);
        assertEquals(30, order.get("status").getAsInt());
        // expressId 2 is the id the server stores for the company picked at position 1.
        assertEquals(2, order.get("expressId").getAsLong());
        assertEquals("ZT7788990011", order.get("expressNo").getAsString());

        // the sold orders reload: nothing left to ship
        shadowOf(orders).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        // After the result, the same tab is expected to hold 0 orders, since the only one has
        // shipped.
        tab(orders, 2, 0);
    }

    @Test
    public void asksToCompleteTheShippingAddressFirst() throws Exception {
        // Removing the first entry of "shippingAddresses" before any screen loads is what makes
        // submit below show a dialog.
        TestSupport.server().state().getAsJsonArray("shippingAddresses").remove(0);
        SoldOrderListActivity orders = Robolectric.setupActivity(SoldOrderListActivity.class);
        DeliverGoodsActivity activity = openDelivery(orders, new ShadowActivity.IntentForResult[1]);

        TestSupport.click(activity.findViewById(R.id.tv_submit));
        assertEquals("您需要完善“发货地址”信息才能发货",
                ((TextView) shownDialog().findViewById(R.id.tv_message)).getText().toString());
        // The dialog only informs; the delivery screen stays open and nothing is sent.
        assertFalse(activity.isFinishing());
    }
}
