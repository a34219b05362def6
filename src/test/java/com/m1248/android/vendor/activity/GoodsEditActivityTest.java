/*
 * Robolectric tests of the goods edit screen, run signed in against the test server. loaded builds
 * the screen from an intent and waits until the price field shows the goods' price. One test opens
 * editing from the goods manager's on-sale list, saves a new price, and passes the result back. It
 * then waits for the list row to show the new price. The other clears the title and checks the
 * save is refused locally.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.util.PriceFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.GoodsManagerActivityTest.goods;
import static com.m1248.android.vendor.activity.GoodsManagerActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsEditActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * The edit screen once it shows the goods' price.
     */
    private static GoodsEditActivity loaded(Intent intent, final String price) throws Exception {
        // The intent decides which goods load, taken either from the manager's recorded start or
        // built with KEY_ID.
        final GoodsEditActivity edit = Robolectric.buildActivity(GoodsEditActivity.class, intent).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An exact text match such as "68.00" marks the goods as loaded.
                return price.equals(((EditText) edit.findViewById(R.id.et_price)).getText().toString());
            }
        });
        return edit;
    }

    @Test
    public void editedPriceShowsInTheGoodsList() throws Exception {
        GoodsManagerActivity activity = Robolectric.setupActivity(GoodsManagerActivity.class);
        final ListView onSale = rows(activity, 0, 10);
        // rows and goods come from GoodsManagerActivityTest; row 3 is confirmed to be goods 3104
        // before it is edited.
        assertEquals(3104, goods(onSale, 3).getId());
        TestSupport.click(onSale.getAdapter().getView(3, null, onSale).findViewById(R.id.tv_edit));
        // The manager starts the edit for a result, so the intent is read from the for-result
        // record.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;

        final GoodsEditActivity edit = loaded(intent, "68.00");
        assertEquals("云南小粒咖啡豆 500g", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_price)).setText("59.90");
        TestSupport.click(edit.findViewById(R.id.tv_submit));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing after submit signals the save went through.
                return edit.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Hands RESULT_OK back to the manager with the same intent, as the framework would when
        // the edit closes.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = onSale.getAdapter().getView(3, null, onSale);
                // 5990 is the entered 59.90 in the formatter's hundredths unit, so the row must
                // show the same formatted price.
                return PriceFormatter.formatWithYuan(5990).equals(((TextView) row.findViewById(R.id.tv_price)).getText().toString());
            }
        });
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsEditActivity.class);
        // The 3104L literal selects putExtra's long overload, so the extra is stored as a long,
        // not an int.
        intent.putExtra(GoodsEditActivity.KEY_ID, 3104L);
        GoodsEditActivity edit = loaded(intent, "68.00");

        ((EditText) edit.findViewById(R.id.et_title)).setText("");
        TestSupport.click(edit.findViewById(R.id.tv_submit));
        // Read with no wait, so the title check happens before any request is sent.
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(edit.isFinishing());
    }
}
