/*
 * Checks that the about, personal info and account security screens show values from the app and
 * from the signed-in account, and that rows on the settings and security screens start the
 * expected screens. Each test begins with a freshly reset server from setUp, signs in first when
 * the screen reads the current user, builds the activity with Robolectric and reads its TextViews
 * by id. Clicks go through TestSupport.click so the main looper runs before the started intent is
 * read.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about, personal info and account security screens, and the settings rows that open them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoScreensTest {

    @Before
    public void setUp() {
        // When a new test application appears, server() resets the shared server's data and clears
        // the process-wide broadcast and event bus instances, so every test starts from the same
        // accounts.
        TestSupport.server();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view, checks the screen it started and returns its intent. */
    private static Intent clickOpens(Activity activity, int id, Class<?> screen) {
        // getNextStartedActivity pops the oldest started intent, so successive calls in one test
        // each see the intent of their own click; if the click started nothing, the null result
        // fails at the next line.
        TestSupport.click(activity.findViewById(id));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.tv_app_name));
        // The expected version text is fixed here, so changing the app's version name breaks this
        // assertion.
        assertEquals("1.2.4", text(activity, R.id.tv_version));
    }

    @Test
    public void infoShowsTheSignedInUser() throws Exception {
        // signIn stores the token and user in App before the screen is created, because
        // InfoActivity reads them while it sets up.
        TestSupport.signIn("13800000001", "123456");
        InfoActivity activity = Robolectric.setupActivity(InfoActivity.class);
        assertEquals("王小明", text(activity, R.id.tv_nickname));
        assertEquals("13800000001", text(activity, R.id.tv_mobile));
        assertEquals("男", text(activity, R.id.tv_gender));
        assertEquals("1990-05-12", text(activity, R.id.tv_birthday));
    }

    @Test
    public void securityShowsMobileAndOpensItsScreens() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        SecurityActivity activity = Robolectric.setupActivity(SecurityActivity.class);
        assertEquals("13800000001", text(activity, R.id.tv_mobile));

        clickOpens(activity, R.id.ly_pay_pwd, PayPwdActivity.class);
        Intent reset = clickOpens(activity, R.id.ly_login_pwd, ResetPasswordActivity.class);
        // The extra defaults to false, so a login-password row that opens the screen without
        // KEY_RESET fails here.
        assertTrue(reset.getBooleanExtra(ResetPasswordActivity.KEY_RESET, false));
        clickOpens(activity, R.id.ly_bind_mobile, BindMobileActivity.class);
        clickOpens(activity, R.id.ly_bind_wechat, BindPlatformActivity.class);
    }

    @Test
    public void settingsRowsOpenTheseScreens() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        clickOpens(activity, R.id.ly_about, AboutActivity.class);
        clickOpens(activity, R.id.ly_info, InfoActivity.class);
        clickOpens(activity, R.id.ly_security, SecurityActivity.class);
    }
}
