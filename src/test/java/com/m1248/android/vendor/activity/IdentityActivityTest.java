/*
 * Robolectric tests of the identity screen. They check which layout it shows for an account
 * without a partner identity and for one with it, and that the apply button opens the partner
 * application.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdentityActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * The type goes in as an intent extra; the tests pass 10 and 20.
     */
    private static IdentityActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityActivity.class);
        intent.putExtra(IdentityActivity.KEY_TYPE, type);
        return Robolectric.buildActivity(IdentityActivity.class, intent).setup().get();
    }

    @Test
    public void withoutPartnerOffersToApply() throws Exception {
        // This account has no partner identity, so only the apply layout is visible.
        TestSupport.signIn("13800000002", "654321");
        IdentityActivity activity = open(10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_not_partner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_partner).getVisibility());

        TestSupport.click(activity.findViewById(R.id.btn_apply));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The apply button starts the partner application screen.
        assertEquals(ApplyPartnerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void showsThePartnerIdentity() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        IdentityActivity activity = open(20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_partner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_not_partner).getVisibility());
        // The partner layout shows the partner's shop name after a label.
        assertEquals("合伙人：小明优选", ((TextView) activity.findViewById(R.id.tv_identity)).getText().toString());
    }
}
