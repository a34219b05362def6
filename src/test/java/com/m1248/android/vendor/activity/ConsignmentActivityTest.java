/*
 * Tests the consignment list of account 13800000001 and its settings screen. The list shows the
 * shop's 12 goods; the button on each row either cancels a consignment or opens the settings for
 * result. The settings test changes a retail price directly in the server's data after the screen
 * has loaded. That way only the server can refuse a consignment price, and the test then checks
 * that a valid price reaches both the server and the reloaded row.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.util.PriceFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.GoodsManagerActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsignmentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * The consignment list once it shows the shop's 12 goods on sale.
     */
    private static ListView loadedList(ConsignmentListActivity activity) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count reaches 12 only after the server has answered, so tests start
                // from the full list.
                return list.getAdapter().getCount() == 12;
            }
        });
        return list;
    }

    private static TextView rowView(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void cancelledConsignmentOffersTheSettingsAgain() throws Exception {
        ConsignmentListActivity activity = Robolectric.setupActivity(ConsignmentListActivity.class);
        final ListView list = loadedList(activity);
        assertEquals("小明家土鸡蛋", ((Goods) list.getAdapter().getItem(0)).getTitle());
        TextView opt = rowView(list, 0, R.id.tv_opt);
        // The first goods is already consigned, so its button offers to stop.
        assertEquals("不再代销", opt.getText().toString());

        TestSupport.click(opt);
        waitForToast("已取消代销");
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast can come before the list refreshes, so the test also waits for the
                // item's consignment flag to turn false before reading the new button text.
                return !((Goods) list.getAdapter().getItem(0)).isPartnerProduct();
            }
        });
        assertEquals("代销设置", rowView(list, 0, R.id.tv_opt).getText().toString());
    }

    @Test
    public void consignmentPriceNotBelowRetailIsRefusedByTheServer() throws Exception {
        ConsignmentListActivity activity = Robolectric.setupActivity(ConsignmentListActivity.class);
        final ListView list = loadedList(activity);
        assertEquals(3102, ((Goods) list.getAdapter().getItem(1)).getId());
        TestSupport.click(rowView(list, 1, R.id.tv_opt));
        // This pops the intent of the settings screen; the same intent is passed back later with
        // receiveResult.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        final ConsignmentSettingsActivity settings = Robolectric.buildActivity(ConsignmentSettingsActivity.class, intent)
                .setup().get();
        // Prices are in cents: 3980 is the retail price the screen was given when it opened.
        assertEquals(PriceFormatter.formatWithYuan(3980), ((TextView) settings.findViewById(R.id.tv_price)).getText().toString());

        // the retail price was lowered elsewhere after the list was loaded, so only the server
        // finds 35 yuan too high
        JsonObject state = TestSupport.server().state();
        synchronized (state) {
            for (JsonElement product : state.getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("id").getAsLong() == 3102) {
                    // The SKU price of 3102 drops to 3000 cents in the server data only; the open
                    // screen still holds 3980.
                    product.getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("skuPrice", 3000);
                }
            }
        }
        EditText price = (EditText) settings.findViewById(R.id.et_price);
        // 35 yuan is 3500 cents, not below 3000, so the server refuses it and the screen stays
        // open.
        price.setText("35");
        TestSupport.click(settings.findViewById(R.id.tv_submit));
        waitForToast("代销金额必须小于零售价");
        assertFalse(settings.isFinishing());

        // 19.9 yuan is 1990 cents, not 1989
        price.setText("19.9");
        // 19.9 yuan, 1990 cents, is below 3000, so this submit succeeds and finishes the screen
        // with RESULT_OK.
        TestSupport.click(settings.findViewById(R.id.tv_submit));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return settings.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Passing the result back makes the list reload, after which row 1 shows its consignment
        // price.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView consignmentPrice = rowView(list, 1, R.id.tv_consignment_price);
                // The price's parent row must also be visible, since the row may hide it for goods
                // without a consignment price.
                return ((View) consignmentPrice.getParent()).getVisibility() == View.VISIBLE
                        && PriceFormatter.formatWithYuan(1990).equals(consignmentPrice.getText().toString());
            }
        });
    }
}
