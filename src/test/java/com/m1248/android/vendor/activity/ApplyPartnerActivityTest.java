/*
 * Tests the partner application form as account 13800000002, which starts with no partner.
 * fillAndGetCode types every field and asks the server for a code, waiting for the confirmation
 * toast. The code is then read from the server's record of sent codes through smsCode, so no value
 * has to be known ahead of time.
 */
package com.m1248.android.vendor.activity;

import android.widget.EditText;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApplyPartnerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000002", "654321");
    }

    private static void type(ApplyPartnerActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a waiter built with this passes as soon as
                // the newest toast has this text.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** Fills the form and has a code sent to 13800000002. */
    private static ApplyPartnerActivity fillAndGetCode() throws Exception {
        ApplyPartnerActivity activity = Robolectric.setupActivity(ApplyPartnerActivity.class);
        type(activity, R.id.et_partner_name, "丽丽好物");
        type(activity, R.id.et_real_name, "李丽");
        type(activity, R.id.et_mobile, "13800000002");
        type(activity, R.id.et_address, "文一路 8 号");
        TestSupport.click(activity.findViewById(R.id.tv_get_code));
        // The code request is asynchronous, and smsCode finds a code only once the server has
        // answered, which the toast signals.
        TestSupport.waitUntil(toastIs("已发送验证码"));
        return activity;
    }

    @Test
    public void appliesWithTheCodeSentAndCloses() throws Exception {
        final ApplyPartnerActivity activity = fillAndGetCode();
        type(activity, R.id.et_code, TestSupport.smsCode("13800000002"));
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertNotNull(App.getPartner());
        assertNotNull(App.getPartner().getQrCodeUrl());
    }

    @Test
    public void refusesEmptyFieldsAndAWrongCode() throws Exception {
        ApplyPartnerActivity empty = Robolectric.setupActivity(ApplyPartnerActivity.class);
        TestSupport.click(empty.findViewById(R.id.btn_submit));
        // Empty fields are checked on the device, so the toast is already there right after the
        // click, with no waiting.
        assertEquals("请输入合伙人名称", ShadowToast.getTextOfLatestToast());

        ApplyPartnerActivity activity = fillAndGetCode();
        // Picks a code that surely differs from the one sent: 222222 if the sent code is 111111,
        // otherwise 111111.
        String wrong = "111111".equals(TestSupport.smsCode("13800000002")) ? "222222" : "111111";
        type(activity, R.id.et_code, wrong);
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(toastIs("验证码错误"));
        // No partner is stored after a refused code, and the form stays open for another try.
        assertNull(App.getPartner());
        assertFalse(activity.isFinishing());
    }
}
