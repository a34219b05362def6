/*
 * Checks the shop QR code screen from start to finish. After signing in, the test opens shop
 * settings and taps its QR code row, which starts the QR screen. Tapping save writes an image
 * file, and the test reads that file's path from the toast. The image is decoded with ZXing and
 * must hold the shop page address. A second save must name the same file and still decode to the
 * same address.
 */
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

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    /**
     * Prefix of the toast shown after a save. save() strips it to get the file path, so it must
     * match the app's toast text exactly.
     */
    private static final String SAVED = "二维码已保存至：";

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn("13800000001", "123456");
    }

    /** Taps save and returns the file the toast names. */
    private static File save(QrCodeActivity activity) throws Exception {
        // Clears earlier toasts so the wait cannot be met by the toast from a previous save, which
        // matters because the test saves twice.
        ShadowToast.reset();
        TestSupport.click(activity.findViewById(R.id.btn_save));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith(SAVED);
            }
        });
        // The path is everything after the prefix. For example, the prefix followed by "/x/qr.png"
        // gives File("/x/qr.png").
        return new File(ShadowToast.getTextOfLatestToast().substring(SAVED.length()));
    }

    /** The text of the QR code in the image file. */
    private static String decode(File saved) throws Exception {
        BufferedImage image = ImageIO.read(saved);
        // Reads every pixel as a packed ARGB int, with a row stride equal to the width, which is
        // the layout RGBLuminanceSource takes.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        // decode throws when no QR code is found, so an unreadable image fails the test instead of
        // returning null.
        return new QRCodeReader().decode(bitmap).getText();
    }

    @Test
    public void savesTheShopQrCodeFromTheSettings() throws Exception {
        final ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        // The settings screen fills the shop name after its data loads. Waiting for it ensures the
        // QR row is tapped only once that data is on screen.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小明优选生活馆".equals(((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
            }
        });
        TestSupport.click(settings.findViewById(R.id.ly_qr_code));
        // Under Robolectric the click only records the intent, so the QR screen is built from that
        // intent by hand.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        assertEquals("小明优选生活馆", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable());

        // the saved image is the QR code of the shop's page
        File saved = save(activity);
        assertEquals("https://m.vendor.example/shop/2001", decode(saved));
        // saving it again keeps the image saved before
        assertEquals(saved, save(activity));
        assertEquals("https://m.vendor.example/shop/2001", decode(saved));
    }
}
