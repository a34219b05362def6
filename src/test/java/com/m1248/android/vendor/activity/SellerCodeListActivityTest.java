/*
 * Checks switching the stored seller code. With a code already set in App, the list screen shows
 * the user's three codes as radio buttons, the current one checked and the change button disabled.
 * Checking another code enables the button. Tapping the button stores that code in App and
 * finishes the screen.
 */
package com.m1248.android.vendor.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerCodeListActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Collects only the RadioButton children, in order, so list indexes match code rows even if
     * the group holds other views.
     */
    private static List<RadioButton> rows(RadioGroup group) {
        List<RadioButton> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                rows.add((RadioButton) group.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void changesToCheckedCode() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        // Setting the current code before the screen opens decides which row starts checked and
        // keeps the change button disabled.
        App.setSellerCode("DY2002A1");
        SellerCodeListActivity activity = Robolectric.setupActivity(SellerCodeListActivity.class);
        final RadioGroup group = (RadioGroup) activity.findViewById(R.id.rg_sic_container);
        // Rows are added after the codes load, so any child means the reply arrived. The test then
        // expects exactly three rows.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return group.getChildCount() > 0;
            }
        });

        List<RadioButton> rows = rows(group);
        assertEquals(3, rows.size());
        assertEquals("绿源农场旗舰店 (大优码：DY2002A1)", rows.get(0).getText().toString());
        assertTrue(rows.get(0).isChecked());
        // The button stays disabled while the checked code is the current one.
        assertFalse(activity.findViewById(R.id.btn_change).isEnabled());

        TestSupport.click(rows.get(1));
        assertTrue(activity.findViewById(R.id.btn_change).isEnabled());
        TestSupport.click(activity.findViewById(R.id.btn_change));
        // The second row's code must become App's seller code before the screen finishes.
        assertEquals("DY2003B7", App.getSellerCode());
        assertTrue(activity.isFinishing());
    }
}
