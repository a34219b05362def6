/*
 * Robolectric tests of the groupon detail screen, with the same checks as the group-buy tests and
 * the same static helpers. Each test opens a groupon listing the shop already holds and waits for
 * the open-team label. The tests then check the top and bottom pages, removal and re-adding
 * against the server state, the poster file, and the chat and rule links. The extras match a row
 * of the groupon list, which has no info id.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.base.AppConstants;
import com.netease.nim.uikit.session.P2PChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FilenameFilter;

import static com.m1248.android.vendor.activity.GroupBuyingDetailActivityTest.chatWithSupplier;
import static com.m1248.android.vendor.activity.GroupBuyingDetailActivityTest.freshPosters;
import static com.m1248.android.vendor.activity.GroupBuyingDetailActivityTest.listingOf;
import static com.m1248.android.vendor.activity.GroupBuyingDetailActivityTest.makePoster;
import static com.m1248.android.vendor.activity.GroupBuyingDetailActivityTest.text;
import static com.m1248.android.vendor.activity.GroupBuyingDetailActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrouponDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * My 同址团 listing 8502 of groupon 8202, opened with the extras the navigator puts for a row of my
     * groupon list (no groupon id), once its detail has come.
     */
    static GrouponDetailActivity openMyGroupon() throws Exception {
        // An info id of 0 means the screen must load the groupon from the id and psid alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrouponDetailActivity.class)
                .putExtra(GrouponDetailActivity.KEY_INFO_ID, 0L)
                .putExtra(GrouponDetailActivity.KEY_ID, 8202L)
                .putExtra(GrouponDetailActivity.KEY_PSID, 8502L);
        GrouponDetailActivity detail = Robolectric.buildActivity(GrouponDetailActivity.class, intent).setup().get();
        waitForText(detail, R.id.tv_right, "立即开团");
        return detail;
    }

    @Test
    public void detailShowsTheGrouponOnTopAndItsProductBelow() throws Exception {
        GrouponDetailActivity detail = openMyGroupon();
        assertEquals("安吉白茶 同址5件团", text(detail, R.id.top, R.id.tv_title));
        assertEquals("¥118.00", text(detail, R.id.top, R.id.tv_price));
        assertEquals("5件团", text(detail, R.id.top, R.id.tv_limit_member_count));
        // Unlike the group-buy screen, the earnings show one amount under a maximum-earnings
        // label.
        assertEquals("最多能赚:", text(detail, R.id.top, R.id.tv_earn_price_lb));
        assertEquals("¥10.00", text(detail, R.id.top, R.id.tv_earn_price));
        assertEquals("已售86件", text(detail, R.id.top, R.id.tv_sold_count));
        assertEquals("安吉白茶 200g", text(detail, R.id.bottom, R.id.tv_product_title));
        assertEquals("同一地址满5件成团", text(detail, R.id.bottom, R.id.tv_description));
    }

    @Test
    public void removedFromTheShopAndAddedBackTheServerFollows() throws Exception {
        GrouponDetailActivity detail = openMyGroupon();
        assertEquals(8502, listingOf(8202));

        TestSupport.click(detail.findViewById(R.id.tv_delete));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitForText(detail, R.id.tv_right, "添加到店铺");
        assertEquals(0, listingOf(8202));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        TestSupport.click(detail.findViewById(R.id.tv_right));
        waitForText(detail, R.id.tv_right, "立即开团");
        // Only checks that a new listing exists; its id is not fixed here.
        assertTrue(listingOf(8202) > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterIsDrawnToAFileFromTheShareImage() throws Exception {
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A different suffix from the group-buy poster, so the two tests never count each other's
        // files.
        FilenameFilter posters = freshPosters("_groupon_qrV2.jpg");
        makePoster(openMyGroupon());

        File[] made = new File(AppConstants.CACHE_DIR).listFiles(posters);
        assertEquals(1, made.length);
        Bitmap poster = BitmapFactory.decodeFile(made[0].getAbsolutePath());
        // Same sizes as the group-buy poster: width 650 and a 353-pixel footer below the image.
        assertEquals(650, poster.getWidth());
        assertEquals(650 + 353, poster.getHeight());
    }

    @Test
    public void serviceOpensTheChatWithTheSupplier() throws Exception {
        Intent chat = chatWithSupplier(openMyGroupon());
        assertEquals("supplier10004", chat.getStringExtra(P2PChatActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void ruleOpensTheIntroPage() throws Exception {
        GrouponDetailActivity detail = openMyGroupon();
        TestSupport.click(detail.findViewById(R.id.top).findViewById(R.id.tv_rule));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The rule link here opens the presale intro page, not the group-buy one.
        assertEquals("http://p.mall.example/pmall/presale/intro", page.getStringExtra(WebViewActivity.KEY_URL));
    }
}
