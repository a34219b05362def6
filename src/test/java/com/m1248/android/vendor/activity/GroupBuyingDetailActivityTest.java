/*
 * Robolectric tests of the group-buy detail screen, opened for a listing the signed-in shop
 * already holds. Each test builds the activity from intent extras and waits until the right-hand
 * button shows the open-team label, which marks the detail as loaded. The tests then read the top
 * and bottom pages, open the teams dialog, remove the listing and add it back while checking the
 * server's JSON state, draw a poster into the cache directory, and follow the chat and rule links.
 * The helpers are static and package-visible because GrouponDetailActivityTest reuses them. The
 * server state and the poster files are shared between steps, so each test reads them only after
 * its own waits.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * My 拼团 listing 8501 of group buy 8102, opened with the extras the navigator puts for a row of
     * my group-buy list, once its detail has come.
     */
    static GroupBuyingDetailActivity openMyGroupBuy() throws Exception {
        // The info id and the id are both the group buy 8102. The psid 8501 is the listing that
        // listingOf finds before removal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyingDetailActivity.class)
                .putExtra(GroupBuyingDetailActivity.KEY_INFO_ID, 8102L)
                .putExtra(GroupBuyingDetailActivity.KEY_ID, 8102L)
                .putExtra(GroupBuyingDetailActivity.KEY_PSID, 8501L);
        final GroupBuyingDetailActivity detail = Robolectric.buildActivity(GroupBuyingDetailActivity.class, intent)
                .setup().get();
        // The open-team label appears only when the detail has loaded and the listing is still in
        // the shop, so this wait guards every test.
        waitForText(detail, R.id.tv_right, "立即开团");
        return detail;
    }

    static void waitForText(final Activity screen, final int id, final String text) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact match on the whole text, which is re-read on each poll.
                return text.equals(((TextView) screen.findViewById(id)).getText().toString());
            }
        });
    }

    /** The text of a view of one page (R.id.top or R.id.bottom) of the detail. */
    static String text(Activity screen, int page, int id) {
        // Looks the id up inside the given page's view only, so a view with the same id on the
        // other page is never picked.
        return ((TextView) screen.findViewById(page).findViewById(id)).getText().toString();
    }

    static void waitForDialog(final String title) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                // Each clause guards the next: no dialog yet, a dialog already dismissed, or a
                // dialog without a title view all keep the wait going, and only then is the title
                // text compared.
                return shown != null && shown.isShowing() && shown.findViewById(R.id.title) != null
                        && title.equals(((TextView) shown.findViewById(R.id.title)).getText().toString());
            }
        });
    }

    /** The list of the dialog shown last. */
    static ListView dialogList() {
        ViewGroup container = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container);
        // Takes the last child of the container as the list. Both the share panel and the teams
        // dialog are read this way.
        return (ListView) container.getChildAt(container.getChildCount() - 1);
    }

    /** The id of my listing of the group-buy in the server's data, 0 for none. */
    static long listingOf(long groupBuyId) {
        // Reads the live server state, so the result shows whether removal or re-adding reached
        // the server. Only entries for shop 2001 count, and the first match wins.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("agentGroupBuys")) {
            JsonObject listing = e.getAsJsonObject();
            if (listing.get("groupBuyId").getAsLong() == groupBuyId && listing.get("shopId").getAsLong() == 2001) {
                return listing.get("id").getAsLong();
            }
        }
        return 0;
    }

    /** Removes the cached posters whose file names end with the suffix, so one is drawn anew. */
    static FilenameFilter freshPosters(final String suffix) {
        FilenameFilter posters = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(suffix);
            }
        };
        // listFiles returns null when the directory does not exist, which the loop guard covers.
        // Failed deletes are not reported.
        File[] old = new File(AppConstants.CACHE_DIR).listFiles(posters);
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // The same filter is returned so the test can count only the posters made after the
        // cleanup.
        return posters;
    }

    /** Clicks the share icon, then the panel's "生成海报", and waits for the poster dialog. */
    static void makePoster(Activity detail) throws Exception {
        View share = detail.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        TestSupport.click(share);
        waitForDialog("分享到");
        ListView panel = dialogList();
        // Row 3 of the share panel must be the poster entry. The click passes position 3 and id 3
        // with a freshly built row view.
        assertEquals("生成海报", panel.getAdapter().getItem(3).toString());
        panel.performItemClick(panel.getAdapter().getView(3, null, panel), 3, 3);
        waitForDialog("商品海报");
    }

    /** Waits for the supplier's chat account, then clicks "联系商家" and waits for the started chat. */
    static Intent chatWithSupplier(final Activity detail) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // mIM is read by reflection. The click waits until it is set, because it arrives
                // some time after the detail itself.
                return ReflectionHelpers.getField(detail, "mIM") != null;
            }
        });
        TestSupport.click(detail.findViewById(R.id.tv_service));
        // Returns null if the click started nothing, which would fail on the next line.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(P2PChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    @Test
    public void detailShowsTheGroupBuyOnTopAndItsProductBelow() throws Exception {
        GroupBuyingDetailActivity detail = openMyGroupBuy();
        assertEquals("明前龙井 5人团", text(detail, R.id.top, R.id.tv_title));
        // Prices show a currency sign and two decimals, and the earnings line is a low-to-high
        // range.
        assertEquals("¥128.00", text(detail, R.id.top, R.id.tv_price));
        assertEquals("5人团", text(detail, R.id.top, R.id.tv_limit_member_count));
        assertEquals("¥8.00-¥12.00", text(detail, R.id.top, R.id.tv_earn_price));
        assertEquals("已售58件", text(detail, R.id.top, R.id.tv_sold_count));
        assertEquals("明前龙井 250g 罐装", text(detail, R.id.bottom, R.id.tv_product_title));
        assertEquals("西湖明前头采，5人成团", text(detail, R.id.bottom, R.id.tv_description));
    }

    @Test
    public void moreShowsTheTeamsStillForming() throws Exception {
        GroupBuyingDetailActivity detail = openMyGroupBuy();
        TestSupport.click(detail.findViewById(R.id.top).findViewById(R.id.tv_more));
        waitForDialog("正在拼团");
        ListView teams = dialogList();
        // The server has two teams still forming for this group buy.
        assertEquals(2, teams.getAdapter().getCount());
        View first = teams.getAdapter().getView(0, null, teams);
        assertEquals("陈**的团", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Only the prefix of the remaining-members text is fixed, so startsWith is used.
        assertTrue(((TextView) first.findViewById(R.id.tv_remain)).getText().toString().startsWith("还差2人成团"));
    }

    @Test
    public void removedFromTheShopAndAddedBackTheServerFollows() throws Exception {
        GroupBuyingDetailActivity detail = openMyGroupBuy();
        assertEquals(8501, listingOf(8102));

        TestSupport.click(detail.findViewById(R.id.tv_delete));
        // Confirms the removal dialog's positive button.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitForText(detail, R.id.tv_right, "添加到店铺");
        assertEquals(0, listingOf(8102));
        // Removal sets RESULT_OK so the screen that opened this one can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        TestSupport.click(detail.findViewById(R.id.tv_right));
        waitForText(detail, R.id.tv_right, "立即开团");
        // Adding back creates a new server listing, 8503, instead of restoring 8501.
        assertEquals(8503, listingOf(8102));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterIsDrawnToAFileFromTheShareImage() throws Exception {
        // NATIVE graphics mode makes bitmaps really draw and decode with true sizes. Write
        // permission is granted so the poster can be saved.
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The suffix marks group-buy posters, and any older ones are removed so the count below
        // sees only this test's file.
        FilenameFilter posters = freshPosters("_groupbuy_qrV2.jpg");
        makePoster(openMyGroupBuy());

        File[] made = new File(AppConstants.CACHE_DIR).listFiles(posters);
        // Exactly one poster file was written.
        assertEquals(1, made.length);
        Bitmap poster = BitmapFactory.decodeFile(made[0].getAbsolutePath());
        // the server's 400 x 400 share image widened to the poster's 650, the QR footer below it
        assertEquals(650, poster.getWidth());
        assertEquals(650 + 353, poster.getHeight());
    }

    @Test
    public void serviceOpensTheChatWithTheSupplier() throws Exception {
        Intent chat = chatWithSupplier(openMyGroupBuy());
        // The chat is opened with the supplier's chat account taken from the detail.
        assertEquals("supplier10004", chat.getStringExtra(P2PChatActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void ruleOpensTheIntroPage() throws Exception {
        GroupBuyingDetailActivity detail = openMyGroupBuy();
        TestSupport.click(detail.findViewById(R.id.top).findViewById(R.id.tv_rule));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The rule link opens the group-buy intro page in the web view screen.
        assertEquals("http://p.groupmall.example/pmall/groupbuy/intro", page.getStringExtra(WebViewActivity.KEY_URL));
    }
}
