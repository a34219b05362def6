/*
 * Robolectric tests of the seller code screen. On open, the screen loads the account's code, and
 * the tests wait for that load before acting. A valid code is stored, opens the main screen, and
 * finishes this one. An unknown code shows a toast and leaves everything as it was. An account
 * that already holds a code goes straight to main. Switching accounts signs out and opens login.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.widget.EditText;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.shop.PartnerShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputSellerCodeActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Opens the screen and waits until its own code list has come back. */
    private static InputSellerCodeActivity open() throws Exception {
        // The presenter loads the account's own code on start. Until that ends, the field and
        // navigation are not final.
        final InputSellerCodeActivity activity = Robolectric.setupActivity(InputSellerCodeActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.getPresenter().isLoading();
            }
        });
        return activity;
    }

    private static void submit(InputSellerCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        TestSupport.click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void acceptedCodeOpensMain() throws Exception {
        // This account has no seller code yet.
        TestSupport.signIn("13800000002", "654321");
        final InputSellerCodeActivity activity = open();
        // Nothing starts while the account has no code.
        assertNull(shadowOf(activity).getNextStartedActivity());

        submit(activity, "DY2002A1");
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the server reply, shown by the screen finishing.
                return activity.isFinishing();
            }
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The accepted code is now kept at app level.
        assertTrue(App.hasSellerCode());
        assertEquals("DY2002A1", App.getSellerCode());

        // the new account now has its own shop, which the dashboard loads
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dashboard fragment's mShop field is read by reflection; it is set once the
                // shop has loaded.
                return ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentById(R.id.container),
                        "mShop") != null;
            }
        });
        PartnerShop shop = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentById(R.id.container), "mShop");
        assertEquals("李丽的小店", shop.getName());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        TestSupport.signIn("13800000002", "654321");
        InputSellerCodeActivity activity = open();

        // The server rejects this code.
        submit(activity, "NOPE0000");
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "大优码不存在，请重新输入".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(App.hasSellerCode());
        // After a refusal, the screen stays open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void heldCodeGoesStraightToMain() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        InputSellerCodeActivity activity = open();

        // For an account that holds a code, the field is filled with it and main is started
        // without a submit.
        assertEquals("DY2004C3", ((EditText) activity.findViewById(R.id.et_code)).getText().toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchAccountSignsOutToLogin() throws Exception {
        TestSupport.signIn("13800000002", "654321");
        InputSellerCodeActivity activity = open();

        TestSupport.click(activity.findViewById(R.id.tv_right));
        // Switching accounts clears the access token before opening login.
        assertFalse(App.hasAccessToken());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
