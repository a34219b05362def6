/*
 * Robolectric test that signs in, opens the shop message list, picks the second shop and then its
 * second message, and checks the detail screen. The screen must show the title, heading and
 * content from the server, and the server must then hold message 5 as read. It reuses
 * MessageListActivityTest's static helpers to take started intents, wait for list rows and read
 * view text.
 */
package com.m1248.android.vendor.activity;

import android.widget.ListView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.MessageListActivityTest.loadedRows;
import static com.m1248.android.vendor.activity.MessageListActivityTest.opened;
import static com.m1248.android.vendor.activity.MessageListActivityTest.read;
import static com.m1248.android.vendor.activity.MessageListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of sign-in and any screen; read() later inspects the state
        // held by the object this same method returns.
        TestSupport.server();
    }

    @Test
    public void aShopMessageOpensItsDetailReadFromTheServer() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        MessageShopListActivity shops = Robolectric.setupActivity(MessageShopListActivity.class);
        ListView rows = loadedRows(shops, 2);
        // Position 1 and id 1 pick the second shop row; opened() then takes the intent this click
        // started.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        MessageListActivity list = opened(shops, MessageListActivity.class);
        // 江南茶叶坊's messages, newest first: its seckill, then the text message (template 501001)
        ListView messages = loadedRows(list, 2);
        messages.performItemClick(messages.getAdapter().getView(1, null, messages), 1, 1);

        final MessageDetailActivity detail = opened(list, MessageDetailActivity.class);
        // Waiting on the title text lets the server's reply land before the heading and content
        // are checked.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "明前龙井限时秒杀，明天 10 点开抢".equals(text(detail, R.id.tv_message_title));
            }
        });
        assertEquals("消息详情", text(detail, R.id.tv_title));
        assertEquals("江南茶叶坊明前龙井限时秒杀，明天 10:00 准时开抢，每人限购 2 件，先到先得。", text(detail, R.id.tv_content));
        // Opening the detail must leave message 5 marked read in the server's own state, not only
        // on screen.
        assertTrue(read(5));
    }
}
