/*
 * Follows a goods share from the goods manager to the client picker and back. The first on-sale
 * goods opens its share dialog, and the dialog's send-to-client item starts the picker for a
 * result. The picker refuses to finish with nothing picked, then returns two picked clients'
 * numbers joined by ";". Once the manager receives that result, it starts an SMS intent to those
 * numbers with the goods title and share URL in the body. findList and rows locate the lists in
 * the dialog and the picker.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.Goods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectClientActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Depth-first search that returns the first ListView in child order, counting the view itself,
     * or null if there is none. The test needs it to reach the share dialog's list.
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

    /** The screen's list once it shows count rows. */
    private static ListView rows(final Activity activity, final int count) throws Exception {
        // Looks the list up on every poll because it may not exist yet. count is a minimum, so
        // more rows also satisfy the wait.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) activity.findViewById(R.id.list_view);
                return list != null && list.getAdapter().getCount() >= count;
            }
        });
        return (ListView) activity.findViewById(R.id.list_view);
    }

    /**
     * Goods manager, first goods on sale, share "发送给客户": the client picker opens; two picked
     * clients come back and the goods' SMS goes to both.
     */
    @Test
    public void picksTwoClientsForTheGoodsSms() throws Exception {
        final GoodsManagerActivity manager = Robolectric.setupActivity(GoodsManagerActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives
                // its page fragments. This finds the first tab once its list has goods.
                Fragment tab = manager.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
                return tab != null && tab.getView() != null
                        && ((ListView) tab.getView().findViewById(R.id.list_view)).getAdapter().getCount() > 0;
            }
        });
        ListView goodsList = (ListView) manager.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView().findViewById(R.id.list_view);
        Goods goods = (Goods) goodsList.getAdapter().getItem(0);
        // getView builds a fresh row for position 0, and the test clicks that row's share view to
        // open the share dialog.
        TestSupport.click(goodsList.getAdapter().getView(0, null, goodsList).findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // "发送给客户"
        findList(share.getWindow().getDecorView()).performItemClick(null, 3, 3);
        // Runs the main looper's pending work so the picker is started before the next intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The picker is started for a result. Its intent is kept so the result can be delivered
        // back to the manager later.
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(SelectClientActivity.class.getName(), started.intent.getComponent().getClassName());

        SelectClientActivity picker = Robolectric.buildActivity(SelectClientActivity.class, started.intent)
                .setup().get();
        assertEquals("选择客户", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        ListView clients = rows(picker, 3);
        // nothing picked yet
        TestSupport.click(picker.findViewById(R.id.tv_right));
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // 刘洋 and 黄蕾
        clients.performItemClick(null, 0, 0);
        clients.performItemClick(null, 2, 2);
        TestSupport.click(picker.findViewById(R.id.tv_right));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The numbers of the two picked rows are joined with ";" in list order.
        assertEquals("13900000021;13900000022", result.getStringExtra("key_data"));

        // receiveResult delivers the picker's result to the manager's onActivityResult for the
        // recorded request.
        shadowOf(manager).receiveResult(started.intent, Activity.RESULT_OK, result);
        Intent sms = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The smsto URI carries the same joined list, so one message goes to both numbers.
        assertEquals("smsto:13900000021;13900000022", sms.getData().toString());
        assertEquals(manager.getString(R.string.share_goods_sms_format_2, goods.getTitle(), goods.getShareUrl()),
                sms.getStringExtra("sms_body"));
    }
}
