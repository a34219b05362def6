/*
 * Walks the forgotten-password flow against the test server without signing in first. The test
 * requests an SMS code, enters the code the server issued and a new password, and submits. It then
 * signs in on a fresh screen with the new password. finishing turns Activity.isFinishing into the
 * polling condition that ends each submit step.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Builds a condition for TestSupport.waitUntil. Both screens here are expected to finish after
     * a successful request, so finishing marks the end of each step.
     */
    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class);
        // KEY_RESET is passed as false, and the flow below is checked only for that value.
        intent.putExtra(ResetPasswordActivity.KEY_RESET, false);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ((EditText) reset.findViewById(R.id.et_mobile)).setText("13800000002");
        TestSupport.click(reset.findViewById(R.id.tv_get_code));
        // The code request is asynchronous. Its success toast shows the server has issued the code
        // that smsCode reads next.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已发送验证码".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) reset.findViewById(R.id.et_code)).setText(TestSupport.smsCode("13800000002"));
        ((EditText) reset.findViewById(R.id.et_password)).setText("112233");
        TestSupport.click(reset.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(finishing(reset));
        // The toast is read only once the screen is finishing, when the success message must be
        // the latest toast.
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.et_mobile)).setText("13800000002");
        ((EditText) signIn.findViewById(R.id.et_password)).setText("112233");
        TestSupport.click(signIn.findViewById(R.id.btn_sign_in));
        TestSupport.waitUntil(finishing(signIn));
        // A successful sign-in must leave App holding the uid the server has for this mobile,
        // which is 10002.
        assertEquals(10002, App.getUID());
        // After signing in with this account, the next screen started is the seller-code entry
        // screen.
        assertEquals(InputSellerCodeActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }
}
