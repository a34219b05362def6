/*
 * Checks that FetchSecKillService, started for seckill 802, posts a successful SecKillLoadEvent on
 * the default EventBus. It also checks the event's id, status and product title from the test
 * server. Receiver is registered only for the run and keeps the last event it was given. The test
 * takes the service's intent from the started-service queue, runs the service by hand through
 * Robolectric, then polls until the event arrives.
 */
package com.m1248.android.vendor.service;

import android.app.Application;
import android.content.Intent;

import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.event.SecKillLoadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FetchSecKillServiceTest {

    /** Keeps the last SecKillLoadEvent posted. */
    public static class Receiver {
        /**
         * Declared volatile because the event may be delivered on a thread other than the one
         * polling in waitUntil.
         */
        volatile SecKillLoadEvent event;

        @Subscribe
        public void onSecKillLoadEvent(SecKillLoadEvent event) {
            this.event = event;
        }
    }

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void loadsTheSeckillAndPostsIt() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            Application app = RuntimeEnvironment.getApplication();
            FetchSecKillService.start(app, 802);
            Intent intent;
            // Skips the other queued service intents until the one for FetchSecKillService is
            // found.
            do {
                // the app starts other services of its own at start-up
                intent = shadowOf(app).getNextStartedService();
            } while (!FetchSecKillService.class.getName().equals(intent.getComponent().getClassName()));
            // create runs onCreate, and startCommand(0, 1) delivers the intent with flags 0 and
            // start id 1.
            Robolectric.buildService(FetchSecKillService.class, intent).create().startCommand(0, 1);
            TestSupport.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return receiver.event != null;
                }
            });
        } finally {
            // Unregistering in finally keeps the receiver off the shared default bus even when the
            // wait throws, so later tests do not feed it events.
            EventBus.getDefault().unregister(receiver);
        }
        assertTrue(receiver.event.isSuccess());
        assertEquals(802, receiver.event.getSecKillId());
        assertEquals(802, receiver.event.getSecKillInfo().getInfo().getId());
        assertEquals(20, receiver.event.getSecKillInfo().getInfo().getStatus());
        assertEquals("高山有机蔬菜礼盒 5kg", receiver.event.getSecKillInfo().getProductTitle());
    }
}
