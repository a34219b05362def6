/*
 * Checks the seckill goods detail screen and provides the static helpers that
 * SecKillDetailActivityTest imports. text reads a TextView, digits joins the six count-down
 * digits, and open starts the screen through goDetail and waits for the title. The tests check the
 * price, original price, discount, remaining count, the description loaded into the web view and
 * the running count-down. They also check that a product without a description leaves no
 * placeholder token in the page.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.view.View;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecKillGoodsDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Package-visible for static import. It throws ClassCastException if the view is not a
     * TextView and NullPointerException if the id is absent.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The count-down's digits (hours, minutes, seconds) as one text. */
    static String digits(View timer) {
        // Joins the digits in order as hour tens, hour ones, minute tens, minute ones, second tens
        // and second ones. For example, 01:05:09 gives "010509", and an expired timer gives
        // "000000".
        return text(timer, R.id.tv_hour1) + text(timer, R.id.tv_hour2) + text(timer, R.id.tv_minute1)
                + text(timer, R.id.tv_minute2) + text(timer, R.id.tv_second1) + text(timer, R.id.tv_second2);
    }

    /** The detail screen of a seckill goods, once it shows the product's title. */
    static SecKillGoodsDetailActivity open(int goodsId, final String title) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecKillGoodsDetailActivity.goDetail(host, goodsId);
        final SecKillGoodsDetailActivity activity = Robolectric.buildActivity(SecKillGoodsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The detail arrives asynchronously. Matching the expected title both waits for the data
        // and confirms the right goods loaded.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(activity.getWindow().getDecorView(), R.id.tv_title));
            }
        });
        return activity;
    }

    @Test
    public void goodsOfARunningSeckillShowsProductPriceAndCountDown() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        // 902: 高山有机蔬菜礼盒 in the running event 802, 128.00 -> 88.00, 30 left
        SecKillGoodsDetailActivity activity = open(902, "高山有机蔬菜礼盒 5kg");
        final View root = activity.getWindow().getDecorView();
        assertEquals("88.00", text(root, R.id.tv_price));
        assertEquals("¥128.00", text(root, R.id.tv_org_price));
        // The discount is the original price minus the seckill price: 128.00 − 88.00 = 40.00.
        assertEquals("立减40.00元", text(root, R.id.tv_minus_price));
        assertEquals("仅剩30件", text(root, R.id.tv_minus_count));
        // getLastLoadDataWithBaseURL returns the HTML last passed to loadDataWithBaseURL on
        // mWebView, and that HTML must contain the product description.
        assertTrue(shadowOf(activity.mWebView).getLastLoadDataWithBaseURL().data.contains("海拔 1200 米高山种植"));

        assertEquals("距结束还剩:", text(root, R.id.tv_status_label));
        final View timer = root.findViewById(R.id.timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"000000".equals(digits(timer));
            }
        });
    }

    @Test
    public void goodsWhoseProductHasNoDescriptionShowsAnEmptyDescription() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        // 905: 武夷大红袍, a product the supplier gave no description
        SecKillGoodsDetailActivity activity = open(905, "武夷大红袍 250g");
        String page = shadowOf(activity.mWebView).getLastLoadDataWithBaseURL().data;
        // With no description, the page must not keep the literal "{description}" token.
        assertFalse(page.contains("{description}"));
    }
}
