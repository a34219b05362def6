/*
 * Tests the WeChat binding screen. Account 13800000001 starts bound and 13800000002 unbound.
 * Binding is driven by clicking the bind button and then sending the ACTION_WX_CODE local
 * broadcast with a code, as the WXEntryActivity constants suggest. The screen then reports the
 * code to the server, which records a row in "wechatBindings", and the screen shows the returned
 * nickname.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.microshop.wxapi.WXEntryActivity;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BindPlatformActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Builds a waiter that polls the state text, because the binding state arrives from the server
     * after the screen opens.
     */
    private static Callable<Boolean> stateStartsWith(final BindPlatformActivity activity, final String prefix) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state(activity).startsWith(prefix);
            }
        };
    }

    private static String state(BindPlatformActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_wechat_state)).getText().toString();
    }

    @Test
    public void showsBoundWechatNickname() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        BindPlatformActivity activity = Robolectric.setupActivity(BindPlatformActivity.class);
        TestSupport.waitUntil(stateStartsWith(activity, "已绑定："));
        assertEquals("已绑定：小明", state(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_bind_wechat).getVisibility());
    }

    @Test
    public void bindsWechatWithTheCodeWechatSends() throws Exception {
        TestSupport.signIn("13800000002", "654321");
        BindPlatformActivity activity = Robolectric.setupActivity(BindPlatformActivity.class);
        // The test waits for the unbound text before clicking, so the screen has loaded its
        // binding info before the bind starts.
        TestSupport.waitUntil(stateStartsWith(activity, "未绑定"));
        TestSupport.click(activity.findViewById(R.id.btn_bind_wechat));

        Intent code = new Intent(WXEntryActivity.ACTION_WX_CODE);
        code.putExtra(WXEntryActivity.EXTRA_CODE, "wx-openid-new");
        // getInstance returns the process-wide manager that TestSupport.server() cleared at the
        // start of the test, so only this test's screen receives the code.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(code);
        TestSupport.waitUntil(stateStartsWith(activity, "已绑定："));

        JsonObject binding = null;
        // If several rows match user 10002, the loop keeps the last one.
        for (JsonElement row : TestSupport.server().state().getAsJsonArray("wechatBindings")) {
            if (row.getAsJsonObject().get("userId").getAsLong() == 10002) {
                binding = row.getAsJsonObject();
            }
        }
        assertNotNull(binding);
        assertEquals("wx-openid-new", binding.get("openId").getAsString());
        // The shown text must use the nickname the server stored, which proves the screen shows
        // the server's answer.
        assertEquals("已绑定：" + binding.get("nickName").getAsString(), state(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_bind_wechat).getVisibility());
    }
}
