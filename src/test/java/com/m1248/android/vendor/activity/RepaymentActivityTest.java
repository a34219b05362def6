/*
 * Opens the wholesale centre through WholesaleActivityTest.open and taps its repayment entry. It
 * checks that the tap starts the repayment screen, then builds that screen from the recorded
 * intent. The loan summary must read two unpaid loans totalling 388.00.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void repaymentOfTheWholesaleCentreShowsTheUnpaidLoans() throws Exception {
        WholesaleActivity centre = WholesaleActivityTest.open();
        TestSupport.click(centre.findViewById(R.id.tv_repayment));
        Intent started = shadowOf(centre).getNextStartedActivity();
        // Comparing the component class name confirms that the tap targets the repayment screen
        // before the test builds it.
        assertEquals(RepaymentActivity.class.getName(), started.getComponent().getClassName());

        RepaymentActivity activity = Robolectric.buildActivity(RepaymentActivity.class, started).setup().get();
        final TextView count = (TextView) activity.findViewById(R.id.tv_loan_count);
        // The count text starts empty and is set once the loans load, so any non-empty text means
        // the reply has been shown.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.getText().length() > 0;
            }
        });
        assertEquals("您有 2 笔待还款订单", count.getText().toString());
        assertEquals("待还金额：¥388.00", ((TextView) activity.findViewById(R.id.tv_loan_money)).getText().toString());
    }
}
