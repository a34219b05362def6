/*
 * Tests the sold-order list for a signed-in shop owner: listing by status tab, cancelling an
 * unpaid order with a reason, agreeing to a refund, and viewing logistics. The adapter holds one
 * row per OrderGoods item, not one per order, so an order with several goods takes several rows.
 * Each action goes through one of the screen's dialogs. The test then reloads the tab until it is
 * empty and reads the result from the test server's JSON state through serverOrder.
 */
package com.m1248.android.vendor.activity;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.widget.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.GoodsManagerActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SoldOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // The orders checked below belong to the shop of this signed-in account.
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Selects the status tab and returns the list once it shows count rows (goods).
     */
    static ListView tab(SoldOrderListActivity activity, int position, final int count) throws Exception {
        // One list view serves every tab. Each poll reads its adapter again, because a tab switch
        // loads new data into it.
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count is of goods rows, so on tab 0 the value 12 stands for ten orders, one
                // of which carries three goods.
                return list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    static OrderGoods goods(ListView list, int position) {
        // Each row is an OrderGoods, and getOrder reaches the order that owns it.
        return (OrderGoods) list.getAdapter().getItem(position);
    }

    static TextView rowView(ListView list, int position, int id) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row for the
        // position. A click on a view from that row goes to the listeners the adapter set on it.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    static JsonObject serverOrder(long id) {
        // Reads the server's live JSON state, so the result shows what the server stored after an
        // action. Returns null when no order has this id.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The screen's own dialog once it shows (not the wait dialog of a server call).
     */
    static Dialog shownDialog() throws Exception {
        // The instanceof check passes over dialogs of other types shown in the meantime. The
        // isShowing check passes over a CustomDialog that has already been dismissed.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Searches the view tree depth first and returns the first ListView in child order, or null if
     * there is none. This reaches the reason list inside the dialog without knowing its id.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsSoldOrdersByStatus() throws Exception {
        SoldOrderListActivity activity = Robolectric.setupActivity(SoldOrderListActivity.class);
        // all 10 orders of the shop, 20190004 with its 3 goods
        ListView list = tab(activity, 0, 12);
        // Stays -1 if order 20190004 is missing, in which case the lookups below fail.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("20190004".equals(goods(list, i).getOrder().getSerialNumber())) {
                row = i;
                break;
            }
        }
        // The status is shown on the order's first goods row. The goods-count text is checked on
        // row + 2, the third and last of its three goods.
        assertEquals("已完成", rowView(list, row, R.id.tv_status).getText().toString());
        assertEquals("共3件商品", rowView(list, row + 2, R.id.tv_other).getText().toString());

        // Tab 1 holds the single unpaid order, and its gray button offers cancellation.
        list = tab(activity, 1, 1);
        assertEquals("20190003", goods(list, 0).getOrder().getSerialNumber());
        assertEquals("待付款", rowView(list, 0, R.id.tv_status).getText().toString());
        assertEquals("取消订单", rowView(list, 0, R.id.btn_gray).getText().toString());
    }

    @Test
    public void cancelsAnUnpaidOrderWithAReason() throws Exception {
        // the close reasons as the main screen stores them
        App.setCloseOrderReasons(HttpUtils.createApi(HttpUtils.API_URL, ApiServiceClient.class)
                .getCloseOrderReasons(10, App.getAccessToken(), App.getUID()).execute().body().getData(), 10);
        SoldOrderListActivity activity = Robolectric.setupActivity(SoldOrderListActivity.class);
        // Waiting for tab 0 first lets the initial load finish before tab 1 is selected, so the
        // later count belongs to tab 1.
        tab(activity, 0, 12);
        ListView list = tab(activity, 1, 1);
        TestSupport.click(rowView(list, 0, R.id.btn_gray));

        ListView reasons = findList(shownDialog().getWindow().getDecorView());
        assertEquals("卖家缺货", reasons.getAdapter().getItem(2).toString());
        // Chooses position 2, the reason asserted just above, and passes null as the clicked view.
        reasons.performItemClick(null, 2, 2);
        waitForToast("订单已取消");
        // Reloading tab 1 until it is empty confirms the cancellation reached the list before the
        // server state is read.
        tab(activity, 1, 0);
        assertEquals(50, serverOrder(20190003).get("status").getAsInt());
        assertEquals("卖家缺货", serverOrder(20190003).get("closeReason").getAsString());
    }

    @Test
    public void agreesToARefund() throws Exception {
        SoldOrderListActivity activity = Robolectric.setupActivity(SoldOrderListActivity.class);
        tab(activity, 0, 12);
        // Tab 5 holds the one order whose goods have a pending refund.
        ListView list = tab(activity, 5, 1);
        TextView refund = rowView(list, 0, R.id.btn_refund);
        assertEquals(View.VISIBLE, refund.getVisibility());
        assertEquals("退款待处理", refund.getText().toString());
        TestSupport.click(refund);

        Dialog dialog = shownDialog();
        // The confirmation message must include the refund reason stored in the server data.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("不想要了"));
        TestSupport.click(dialog.findViewById(R.id.positive));
        waitForToast("已同意退款");
        tab(activity, 5, 0);
        JsonObject order = serverOrder(20190007);
        // Agreeing changes both the order's status and the refund status of its first goods item.
        // The test checks the stored values 50 and 30.
        assertEquals(50, order.get("status").getAsInt());
        assertEquals(30, order.getAsJsonArray("goods").get(0).getAsJsonObject()
                .getAsJsonObject("refund").get("status").getAsInt());
    }

    @Test
    public void showsTheLogisticsOfAShippedOrder() throws Exception {
        SoldOrderListActivity activity = Robolectric.setupActivity(SoldOrderListActivity.class);
        tab(activity, 0, 12);
        // Tab 3 holds the shipped order, where the gray button shows logistics instead of
        // cancelling.
        ListView list = tab(activity, 3, 1);
        TextView check = rowView(list, 0, R.id.btn_gray);
        assertEquals("查看物流", check.getText().toString());
        TestSupport.click(check);

        String text = ((TextView) shownDialog().findViewById(R.id.tv_message)).getText().toString();
        // The dialog text is passed as the failure message, so a missing carrier name or tracking
        // number shows what was actually displayed.
        assertTrue(text, text.contains("顺丰速运") && text.contains("SF1402345678901"));
    }
}
