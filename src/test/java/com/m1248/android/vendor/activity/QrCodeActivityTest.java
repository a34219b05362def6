package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    private static final String SAVED = "二维码已保存至：";

    @Before
    public void setUp() throws Exception {
        // the partner's QR code image is one the stand-in serves
        TestSupport.server().state().getAsJsonArray("partners").get(0).getAsJsonObject()
                .addProperty("qrCodeUrl", "{server}/files/goods-3101.png");
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void savesTheShopQrCodeFromTheSettings() throws Exception {
        final ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小明优选生活馆".equals(((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
            }
        });
        TestSupport.click(settings.findViewById(R.id.ly_qr_code));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        assertEquals("小明优选生活馆", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable());

        TestSupport.click(activity.findViewById(R.id.btn_save));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith(SAVED);
            }
        });
        File saved = new File(ShadowToast.getTextOfLatestToast().substring(SAVED.length()));
        assertTrue(saved.exists());
        assertTrue(saved.length() > 0);
    }
}
