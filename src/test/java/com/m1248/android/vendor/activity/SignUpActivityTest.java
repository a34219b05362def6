/*
 * Takes the sign-up screen through requesting an SMS code, entering that code and a password, and
 * submitting, against the test server started in setUp. The test reads the code back from the
 * server with TestSupport.smsCode, so it must wait for the code-sent toast first. After submission
 * it checks three things: the new user is signed in with a token and a matching IM account, the
 * screen finished with RESULT_OK, and InputSellerCodeActivity was started next.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void signsUpANewMobileAndAsksForASellerCode() throws Exception {
        final SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13700000011");
        // Asks the server to send a code to the mobile typed just above. The reply arrives
        // asynchronously.
        TestSupport.click(activity.findViewById(R.id.tv_get_code));
        // The server holds the code only once this toast has shown, so smsCode must not be read
        // before the wait ends.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已发送验证码".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) activity.findViewById(R.id.et_code)).setText(TestSupport.smsCode("13700000011"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc123");
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertTrue(App.hasAccessToken());
        assertEquals("13700000011", App.getCurrentUser().getMobile());
        // The IM account that is logged in must equal the accid stored on the new user, whatever
        // value the server assigned.
        assertEquals(App.getCurrentUser().getNetsea_from_accid(), NIMClient.getService(AuthService.class).getAccount());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputSellerCodeActivity.class.getName(), started.getComponent().getClassName());
    }
}
