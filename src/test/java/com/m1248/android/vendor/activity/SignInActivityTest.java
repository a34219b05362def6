/*
 * Drives the sign-in screen under Robolectric against the test server from TestSupport.server(),
 * covering password sign-in, a refused password, an empty mobile, a launch after a server
 * sign-out, and the WeChat code hand-back. The two successful paths click a sign-in control and
 * poll with TestSupport.waitUntil until the activity is finishing. They then use
 * assertOpenedMainAs to confirm a stored token and user id, the expected IM account, and
 * MainActivity as the next started activity. Checks that need no server reply are made directly
 * after the click.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m1248.android.microshop.wxapi.WXEntryActivity;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Before
    public void setUp() {
        // Every sign-in request in these tests goes to the server this call provides, so it runs
        // before each test.
        TestSupport.server();
    }

    /**
     * Fills only the two input fields and leaves the click to the caller, so a test can enter an
     * empty or wrong value first.
     */
    private static void type(SignInActivity activity, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    /**
     * The server reply arrives after the click returns, and the activity finishes only then, so
     * isFinishing is wrapped as a poll condition for waitUntil.
     */
    private static Callable<Boolean> finishing(final SignInActivity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * Common check for a completed sign-in. getNextStartedActivity takes the intent off the
     * shadow's queue, so the started-activity check runs once per sign-in.
     */
    private static void assertOpenedMainAs(SignInActivity activity, long uid, String imAccount) {
        assertTrue(App.hasAccessToken());
        assertEquals(uid, App.getUID());
        assertEquals(imAccount, NIMClient.getService(AuthService.class).getAccount());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signsInWithMobileAndPasswordAndOpensMain() throws Exception {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        // The tip line stays hidden on a normal launch, unlike the server sign-out launch tested
        // below.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tip).getVisibility());
        type(activity, "13800000001", "123456");
        TestSupport.click(activity.findViewById(R.id.btn_sign_in));
        // Blocks until the server has accepted the credentials and the screen has finished.
        TestSupport.waitUntil(finishing(activity));
        // On the test server, the typed mobile and password belong to user 10001, whose IM account
        // is vendor10001.
        assertOpenedMainAs(activity, 10001, "vendor10001");
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        final SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        type(activity, "13800000001", "000000");
        TestSupport.click(activity.findViewById(R.id.btn_sign_in));
        // A refused sign-in leaves the activity open, so the test waits for the toast instead of
        // waiting for finishing.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After a refusal no token may be stored, and the screen must stay open for another try.
        assertFalse(App.hasAccessToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyMobileShowsTheHintAndSendsNothing() {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        type(activity, "", "123456");
        // The empty mobile is caught before any request is made, so the toast and the focus are
        // asserted right after the click without waiting.
        TestSupport.click(activity.findViewById(R.id.btn_sign_in));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.et_mobile).hasFocus());
        // No dialog has appeared, so no server call was started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedOutByServerSaysWhyAndKeepsTheLastAccount() {
        // The mobile field is filled from the stored last account during setup, so the account
        // must be saved before the activity is built.
        App.setLastSignInAccount("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        intent.putExtra(SignInActivity.KEY_FROM_SERVER, true);
        // Uses buildActivity with the intent instead of setupActivity, so the server sign-out
        // extra is already present when onCreate runs.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        TextView tip = (TextView) activity.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("登录已失效，请重新登录", tip.getText().toString());
        assertEquals("13800000002", ((EditText) activity.findViewById(R.id.et_mobile)).getText().toString());
    }

    @Test
    public void signsInWithTheCodeWechatHandsBack() throws Exception {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        TestSupport.click(activity.findViewById(R.id.btn_wechat));
        // The WeChat button opens a dialog that stays while the app waits for the authorization
        // code.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Builds the response the WeChat SDK would deliver. errCode 0 is the SDK's success code,
        // and the code value leads the test server to user 10001, as the final assertion shows.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-openid-10001";
        resp.state = "wechat_login";
        // Delivers the response through a separately created WXEntryActivity, as the SDK callback
        // would. The sign-in screen must receive it from there and finish the sign-in.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        TestSupport.waitUntil(finishing(activity));
        assertOpenedMainAs(activity, 10001, "vendor10001");
    }
}
