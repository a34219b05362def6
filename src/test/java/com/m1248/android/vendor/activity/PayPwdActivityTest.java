/*
 * Robolectric tests of resetting the pay password. The screen shows the masked mobile and asks the
 * server for an SMS code. A correct code starts ChangePayPwdActivity with a non-empty key, and
 * there six digits typed on the on-screen keyboard must become the user's pay password in the
 * server's state. A wrong code must give an error toast and start nothing. The helpers wait on the
 * latest toast and find a user row in the server's state.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPwdActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Sign-in comes before each test; the masked mobile checked later belongs to this account.
        TestSupport.signIn("13800000001", "123456");
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the newest toast is compared, and a match ends the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** Opens the screen, checks the masked mobile and has the server send a code. */
    private static PayPwdActivity openAndGetCode() throws Exception {
        PayPwdActivity activity = Robolectric.setupActivity(PayPwdActivity.class);
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.tv_mobile)).getText().toString());
        TestSupport.click(activity.findViewById(R.id.tv_get_code));
        // A code is typed only after the send toast has shown.
        TestSupport.waitUntil(toastIs("已发送验证码"));
        return activity;
    }

    private static JsonObject user(long id) {
        for (JsonElement row : TestSupport.server().state().getAsJsonArray("users")) {
            if (row.getAsJsonObject().get("id").getAsLong() == id) {
                return row.getAsJsonObject();
            }
        }
        // An unknown id gives null, so get() on the result throws in the caller.
        return null;
    }

    @Test
    public void verifiedCodeLeadsToSettingNewPayPassword() throws Exception {
        final PayPwdActivity activity = openAndGetCode();
        ((EditText) activity.findViewById(R.id.et_code)).setText(TestSupport.smsCode("13800000001"));
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent queued for the getNextStartedActivity call below.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePayPwdActivity.class.getName(), started.getComponent().getClassName());
        // KEY_K must carry a non-empty value from the verify step into the next screen.
        assertFalse(started.getStringExtra(ChangePayPwdActivity.KEY_K).isEmpty());

        final ChangePayPwdActivity change = Robolectric.buildActivity(ChangePayPwdActivity.class, started).setup().get();
        TestSupport.click(change.findViewById(R.id.btn_set_pwd));
        // Tapping btn_set_pwd must leave the keyboard as the latest dialog.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        // the digits are on the second page of the keyboard
        TestSupport.click(keyboard.findViewById(R.id.tv_abc));
        // Keys tv_1 to tv_9 type their own digits and tv_10 types 0, giving 135790 as the assert
        // after the loop requires.
        int[] keys = {R.id.tv_1, R.id.tv_3, R.id.tv_5, R.id.tv_7, R.id.tv_9, R.id.tv_10};
        for (int key : keys) {
            TestSupport.click(keyboard.findViewById(key));
        }
        assertEquals("135790", ((TextView) keyboard.findViewById(R.id.et_password)).getText().toString());
        TestSupport.click(keyboard.findViewById(R.id.tv_ok));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the screen is finishing, and its result must then be
                // RESULT_OK.
                return change.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The new password is read from user 10001's row in the server's state, not from the
        // screen.
        assertEquals("135790", user(10001).get("payPassword").getAsString());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        PayPwdActivity activity = openAndGetCode();
        // The wrong code is chosen against the real one: if the sent code is 000000 the test types
        // 111111, otherwise it types 000000, so the two never match.
        String wrong = "000000".equals(TestSupport.smsCode("13800000001")) ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.et_code)).setText(wrong);
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(toastIs("验证码错误"));
        // A refused code must not start any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
