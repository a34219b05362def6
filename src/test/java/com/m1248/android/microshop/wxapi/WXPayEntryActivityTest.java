/*
 * Robolectric tests of WXPayEntryActivity: a WeChat pay response goes to onResp, and the screen
 * must finish and broadcast the result, a success action for errCode 0 and a fail action that
 * carries a cancel message for -2.
 */
package com.m1248.android.microshop.wxapi;

import android.app.Application;
import android.content.Intent;

import com.m1248.android.vendor.TestSupport;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so TestSupport's server is set up before each activity is
        // created.
        TestSupport.server();
    }

    /** Hands WeChat's pay answer to the screen and returns the last broadcast it sent. */
    private static Intent deliver(WXPayEntryActivity activity, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        // Robolectric's shadow application records every broadcast; only the last one is checked,
        // and an empty list makes the get below throw, failing the test.
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(activity.isFinishing());
        return sent.get(sent.size() - 1);
    }

    @Test
    public void paidAnswerIsBroadcast() {
        WXPayEntryActivity activity = Robolectric.setupActivity(WXPayEntryActivity.class);
        Intent sent = deliver(activity, 0);
        assertEquals("com.m1248.android.microshop.pay_wechat_suc", sent.getAction());
    }

    @Test
    public void cancelledPaymentIsBroadcastWithItsReason() {
        WXPayEntryActivity activity = Robolectric.setupActivity(WXPayEntryActivity.class);
        // -2 is the WeChat SDK's user-cancel error code.
        Intent sent = deliver(activity, -2);
        assertEquals("com.m1248.android.microshop.pay_wechat_fail", sent.getAction());
        assertEquals("您已取消支付！", sent.getStringExtra("key_wechat_pay_error"));
    }
}
