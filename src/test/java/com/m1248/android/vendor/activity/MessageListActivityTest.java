/*
 * Robolectric tests that reach the message list from the dashboard's message strip and check its
 * titles, rows and read state against the server. The static helpers here are shared with the
 * other activity tests. Each test signs in, then moves from screen to screen: it clicks, builds
 * the started activity from the intent that click queued, and polls a condition before asserting.
 * opened() consumes the queued intent, so the clicks and opened() calls must alternate in that
 * order.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.message.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // The grant is in place before any activity is set up, so a check for this storage
        // permission reports it granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String text(android.app.Activity activity, int id) {
        // Casts without a check, so id must name a TextView in the activity's current layout; if
        // findViewById finds nothing, getText throws a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The dashboard once its unread count shows: 3 of the seed's messages are unread.
     */
    static MainActivity dashboard() throws Exception {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The seed shows a count of 3, and the tests below wait for 2 after one message is
                // read, so this wait fixes their starting point.
                return "3".equals(text(main, R.id.tv_message_count));
            }
        });
        return main;
    }

    /**
     * Clicks the row of the dashboard's message strip that shows the hint. The strip shows two
     * messages a page and turns the page every 6.25 s, so it is let turn until the hint shows.
     */
    static void clickStripRow(final MainActivity main, final String hint) throws Exception {
        // Each pair holds a strip row's clickable layout and then the text view showing its hint;
        // all four rows are searched on every check.
        final int[][] rows = {{R.id.ly_first_msg, R.id.tv_first_msg}, {R.id.ly_second_msg, R.id.tv_second_msg},
                {R.id.ly_first_msg_2, R.id.tv_first_msg_2}, {R.id.ly_second_msg_2, R.id.tv_second_msg_2}};
        // A one-element array carries the match out of the anonymous Callable, which can only
        // capture final locals.
        final View[] found = new View[1];
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int[] row : rows) {
                    if (hint.equals(text(main, row[1]))) {
                        found[0] = main.findViewById(row[0]);
                        return true;
                    }
                }
                // No row shows the hint yet, so the main looper's clock moves by one page turn,
                // 6250 ms, before the next check; a hint already on the current page returns true
                // before any move.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6250));
                return false;
            }
        });
        // found[0] is the row's layout rather than its text view, and it is the layout that gets
        // clicked.
        TestSupport.click(found[0]);
    }

    static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so from must have started the
        // wanted screen since its last intent was taken; the screen is then built from that same
        // intent, extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ListView loadedRows(android.app.Activity screen, final int count) throws Exception {
        final ListView rows = screen.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must match exactly: the tests assert on positions, so a partial load
                // must not end the wait.
                return rows.getAdapter().getCount() == count;
            }
        });
        return rows;
    }

    /** Whether the server holds the message as read. */
    static boolean read(long id) {
        // Reads the server's JSON state directly, not through the app, so a passing check means
        // the change reached the server.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsLong() == id) {
                return m.get("read").getAsBoolean();
            }
        }
        // An unknown id fails the test instead of reading as unread.
        throw new AssertionError("no message " + id);
    }

    @Test
    public void orderEntryListsTheOrderMessagesAndReadingOneDropsTheUnreadCount() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity main = dashboard();
        clickStripRow(main, "您有一笔新订单，实付 ¥128.00，请尽快发货");
        MessageListActivity list = opened(main, MessageListActivity.class);
        // The seed gives 3 order messages; the title of row 0 is checked below.
        final ListView rows = loadedRows(list, 3);
        assertEquals("订单消息", text(list, R.id.tv_title));
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("新订单提醒", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // One click on row 0 must mark message 1 read on the server, set that row's Message status
        // to 20 and lower the dashboard count from 3 to 2; all three must hold in the same check.
        rows.performItemClick(first, 0, 0);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return read(1) && ((Message) rows.getAdapter().getItem(0)).getStatus() == 20
                        && "2".equals(text(main, R.id.tv_message_count));
            }
        });
    }

    @Test
    public void systemEntryListsTheNoticesAndMarkingAllReadClearsThem() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity main = dashboard();
        clickStripRow(main, "系统通知：绿源农场旗舰店春季新品已上架");
        MessageListActivity list = opened(main, MessageListActivity.class);
        final ListView rows = loadedRows(list, 3);
        assertEquals("系统消息", text(list, R.id.tv_title));

        // Clicking tv_right must leave message 2 read on the server, row 0's Message at status 20
        // and the dashboard count at 2.
        TestSupport.click(list.findViewById(R.id.tv_right));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return read(2) && ((Message) rows.getAdapter().getItem(0)).getStatus() == 20
                        && "2".equals(text(main, R.id.tv_message_count));
            }
        });
    }

    @Test
    public void shopNoticeOpensTheShopPageAndNothingElse() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity main = dashboard();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The shop is waited for first because the expected URL below comes from
                // App.getCurrentShop(); a null shop would otherwise fail there rather than at the
                // click.
                return App.getCurrentShop() != null;
            }
        });
        clickStripRow(main, "系统通知：绿源农场旗舰店春季新品已上架");
        MessageListActivity list = opened(main, MessageListActivity.class);
        ListView rows = loadedRows(list, 3);
        // Row 2 is the third notice; its title is checked before it is clicked.
        View notice = rows.getAdapter().getView(2, null, rows);
        assertEquals("店铺审核通过", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());

        rows.performItemClick(notice, 2, 2);
        // The first started activity must be the web page for the shop's index URL; the null check
        // after it proves the click started nothing else.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(App.getCurrentShop().getShopIndexUrl(), page.getStringExtra(WebViewActivity.KEY_URL));
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
