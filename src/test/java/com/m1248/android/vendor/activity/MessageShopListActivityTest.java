/*
 * Robolectric tests of the shop message list: opening it from the dashboard strip, reading a
 * shop's messages, starting a chat with that shop, and leaving before the chat account arrives.
 * They borrow MessageListActivityTest's helpers to wait for the unread count, click strip rows,
 * build started screens and read the server's message state. A test either goes through the
 * dashboard or sets up MessageShopListActivity directly. It then clicks the second shop row to
 * reach that shop's MessageListActivity.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.model.ShopMessage;
import com.netease.nim.uikit.session.P2PChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.MessageListActivityTest.clickStripRow;
import static com.m1248.android.vendor.activity.MessageListActivityTest.dashboard;
import static com.m1248.android.vendor.activity.MessageListActivityTest.loadedRows;
import static com.m1248.android.vendor.activity.MessageListActivityTest.opened;
import static com.m1248.android.vendor.activity.MessageListActivityTest.read;
import static com.m1248.android.vendor.activity.MessageListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageShopListActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Granted before any screen is set up, so a check for this storage permission reports it
        // granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void noticeEntryListsTheShopsAndOpeningOneReadsAndListsItsMessages() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity main = dashboard();
        clickStripRow(main, "绿源农场旗舰店送您一张优惠券");
        MessageShopListActivity shops = opened(main, MessageShopListActivity.class);
        final ListView rows = loadedRows(shops, 2);
        assertEquals("商家动态", text(shops, R.id.tv_title));
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("江南茶叶坊", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Before the click, row 1's dot shows 1 unread message; the wait below expects that count
        // to fall to 0.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_dot)).getText().toString());

        rows.performItemClick(row, 1, 1);
        // The intent is taken right after the click, but the list is only built from it at the
        // end, once the read state has been checked.
        Intent open = shadowOf(shops).getNextStartedActivity();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One click must mark message 10 read on the server, zero the row's ShopMessage
                // unread count and lower the dashboard count from 3 to 2.
                return read(10) && ((ShopMessage) rows.getAdapter().getItem(1)).getUnreadCount() == 0
                        && "2".equals(text(main, R.id.tv_message_count));
            }
        });

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        loadedRows(list, 2);
        assertEquals("江南茶叶坊", text(list, R.id.tv_title));
        // Opened for one shop, the list takes the shop's name as its title and keeps ly_bottom
        // visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ly_bottom).getVisibility());
    }

    @Test
    public void chatWithAShopOpensTheChatThatTheServiceTabThenLists() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        MessageShopListActivity shops = Robolectric.setupActivity(MessageShopListActivity.class);
        ListView rows = loadedRows(shops, 2);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        final MessageListActivity list = opened(shops, MessageListActivity.class);

        // tv_chat first asks for the chat account, so the started chat is polled for instead of
        // read at once.
        TestSupport.click(list.findViewById(R.id.tv_chat));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity
                // call after the wait still returns it.
                Intent next = shadowOf(list).peekNextStartedActivity();
                return next != null && P2PChatActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        // The chat must be opened with the shop's account in EXTRA_ACCOUNT.
        assertEquals("supplier10004", shadowOf(list).getNextStartedActivity().getStringExtra(P2PChatActivity.EXTRA_ACCOUNT));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.navigation)).selectTab(2);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        ListView sessions = main.findViewById(R.id.lv_im_session);
        // Exactly one session is listed, named after the account the chat was opened with.
        assertEquals(1, sessions.getAdapter().getCount());
        View session = sessions.getAdapter().getView(0, null, sessions);
        assertEquals("supplier10004", ((TextView) session.findViewById(R.id.tv_im_session_name)).getText().toString());
    }

    @Test
    public void leavingTheShopsMessagesBeforeItsChatAccountArrivesOpensNoChat() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        MessageShopListActivity shops = Robolectric.setupActivity(MessageShopListActivity.class);
        ListView rows = loadedRows(shops, 2);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ActivityController<MessageListActivity> list =
                Robolectric.buildActivity(MessageListActivity.class, shadowOf(shops).getNextStartedActivity()).setup();

        // the account is asked for, and the screen is left before its answer is handled
        list.get().findViewById(R.id.tv_chat).performClick();
        // The screen is paused, stopped and destroyed in that order while the account request is
        // still out.
        list.pause().stop().destroy();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A running-call count of 0 on the client's dispatcher means the request has
                // finished on its thread, though its result may still be queued for the main
                // looper.
                return HttpUtils.getClient().dispatcher().runningCallsCount() == 0;
            }
        });
        // Idling the main looper delivers any queued result after the screen is destroyed; the
        // assert then requires that no chat was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(list.get()).getNextStartedActivity());
    }
}
