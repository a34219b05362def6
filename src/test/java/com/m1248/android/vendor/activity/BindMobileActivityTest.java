/*
 * Binds a new mobile number to account 13800000002. A code is requested for the new number and
 * read back from the server with smsCode. The test then submits it with the account password and
 * checks that the session survives with the user's mobile updated.
 */
package com.m1248.android.vendor.activity;

import android.widget.EditText;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void bindsANewMobileToTheSignedInAccount() throws Exception {
        TestSupport.signIn("13800000002", "654321");
        final BindMobileActivity activity = Robolectric.setupActivity(BindMobileActivity.class);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13700000022");
        // The code goes to the new number 13700000022, not to the signed-in one, so smsCode must
        // look it up by that number.
        TestSupport.click(activity.findViewById(R.id.tv_get_code));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已发送验证码".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) activity.findViewById(R.id.et_code)).setText(TestSupport.smsCode("13700000022"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("654321");
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        // The access token and the user id 10002 stay as they were, and only the current user's
        // mobile changes to the new number.
        assertTrue(App.hasAccessToken());
        assertEquals(10002, App.getUID());
        assertEquals("13700000022", App.getCurrentUser().getMobile());
    }
}
