/*
 * Checks the seckill event detail screen against the test server's events. For a running event,
 * the goods list shows prices and the remaining count, the count-down ticks, and the share tap
 * opens the share dialog. For an event the user does not agent yet, the share label differs, and
 * sharing adds the user to the event's agent list in the server state. open starts the screen
 * through goDetail from a blank host and waits for the goods list.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.widget.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.SecKillGoodsDetailActivityTest.digits;
import static com.m1248.android.vendor.activity.SecKillGoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecKillDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** The seckill event's screen as a message cell opens it, once its goods are listed. */
    private static SecKillDetailActivity open(long seckillId, final int goodsCount) throws Exception {
        // A bare Activity acts as the caller so the startActivity inside goDetail is recorded, and
        // the intent it built can be replayed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecKillDetailActivity.goDetail(host, seckillId);
        SecKillDetailActivity activity = Robolectric.buildActivity(SecKillDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView rows = activity.findViewById(R.id.list_view);
        // Waits for an exact count, so extra or missing goods keep the condition false.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == goodsCount;
            }
        });
        return activity;
    }

    /**
     * The panel counts as shown only when the latest dialog is a CustomDialog that is showing. An
     * older dialog or another dialog type gives false.
     */
    private static Callable<Boolean> sharePanelShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof CustomDialog && dialog.isShowing();
            }
        };
    }

    @Test
    public void runningEventShowsItsGoodsCountDownAndSharePanel() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        // 802 有机蔬菜秒杀专场: running till tomorrow 22:00, two goods, 10001 already agents it
        SecKillDetailActivity activity = open(802, 2);
        assertEquals("秒杀活动", activity.getTitle().toString());
        ListView rows = activity.findViewById(R.id.list_view);
        final View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("高山有机蔬菜礼盒 5kg", text(first, R.id.tv_title));
        assertEquals("¥88.00", text(first, R.id.tv_price));
        assertEquals("¥128.00", text(first, R.id.tv_org_price));
        // On this list row the remaining count is the bare number, unlike the labelled text on the
        // goods detail screen.
        assertEquals("30", text(first, R.id.tv_minus_count));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ly_top).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.timer).getVisibility());
        // The timer is only required to leave all zeros. That shows the count-down started with
        // time remaining, without depending on the exact value.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"000000".equals(digits(first.findViewById(R.id.timer)));
            }
        });

        assertEquals("分享此活动", text(activity.getWindow().getDecorView(), R.id.tv_share));
        TestSupport.click(activity.findViewById(R.id.tv_share));
        // Checked at once, without waiting, so for an event the user already agents the panel must
        // open synchronously on the tap.
        assertTrue(sharePanelShown().call());
    }

    @Test
    public void sharingAnEventNotYetAgentedFetchesItsShareInfoAndMakesMeItsAgent() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        // 801 明前龙井限时秒杀: one goods, 10001 does not agent it yet
        SecKillDetailActivity activity = open(801, 1);
        assertEquals("分享并代理此活动", text(activity.getWindow().getDecorView(), R.id.tv_share));

        // For an event not yet agented the tap first contacts the server, so here the panel is
        // waited for.
        TestSupport.click(activity.findViewById(R.id.tv_share));
        TestSupport.waitUntil(sharePanelShown());
        boolean agent = false;
        // Reads the server state directly. It finds event 801 in secKills and ORs together whether
        // any of its agentUserIds is 10001, so one match is enough.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("secKills")) {
            JsonObject event = e.getAsJsonObject();
            if (event.get("id").getAsLong() == 801) {
                for (JsonElement user : event.getAsJsonArray("agentUserIds")) {
                    agent |= user.getAsLong() == 10001;
                }
            }
        }
        assertTrue(agent);
    }
}
