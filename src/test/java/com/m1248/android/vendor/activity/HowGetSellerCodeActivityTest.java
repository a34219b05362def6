/*
 * Checks that the help screen for getting the seller code has the right title and a tip that
 * mentions the code.
 */
package com.m1248.android.vendor.activity;

import android.widget.TextView;

import com.m1248.android.vendor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HowGetSellerCodeActivityTest {

    @Test
    public void showsHowToGetTheCode() {
        HowGetSellerCodeActivity activity = Robolectric.setupActivity(HowGetSellerCodeActivity.class);
        assertEquals("怎样获取大优码？", activity.getTitle().toString());
        // Only checks that the tip contains the code's name, not its full wording.
        assertTrue(((TextView) activity.findViewById(R.id.tv_tip)).getText().toString().contains("大优码"));
    }
}
