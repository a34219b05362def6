/*
 * Tests the wholesale centre after sign-in: the unpaid-loan notice on returning to the screen, the
 * group-buy and groupon tab pages, rows whose supplier reward fields were removed, deletion
 * through a row's options popup, and writing a groupon poster file. The helpers wait on
 * asynchronous loads. open waits for the repayment line, rows finds a page's fragment by its pager
 * tag and waits for its row count, and waitForDialog matches the latest dialog's title. Server
 * effects are read from TestSupport.server().state(), and one test edits that JSON directly to set
 * up its case.
 */
package com.m1248.android.vendor.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.fragment.main.MainWholesaleFragment;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WholesaleActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * The wholesale centre once its repayment info (two unpaid loans of 13800000001) has come,
     * so no notice dialog of it comes after the dialogs a test waits for.
     */
    static WholesaleActivity open() throws Exception {
        final WholesaleActivity activity = Robolectric.setupActivity(WholesaleActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The repayment view may not exist yet, so it is null-checked before its
                // visibility is read.
                View repayment = activity.findViewById(R.id.tv_repayment);
                return repayment != null && repayment.getVisibility() == View.VISIBLE;
            }
        });
        return activity;
    }

    static Fragment page(WholesaleActivity activity, int position) {
        // The centre's content is a MainWholesaleFragment in R.id.container, and its pages live in
        // that fragment's child fragment manager.
        MainWholesaleFragment host = (MainWholesaleFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // This is the tag form FragmentPagerAdapter gives its pages when item ids equal positions.
        // The lookup returns null until the page has been created.
        return host.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    /**
     * The list of the page once it shows count rows.
     */
    static ListView rows(final WholesaleActivity activity, final int position, final int count) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment fragment = page(activity, position);
                // Each poll looks the fragment up again, because the fragment and its view appear
                // only once the pager builds the page.
                return fragment != null && fragment.getView() != null
                        && ((ListView) fragment.getView().findViewById(R.id.list_view)).getAdapter().getCount() == count;
            }
        });
        // Looks the page up once more after the wait and returns the list that met the count.
        return (ListView) page(activity, position).getView().findViewById(R.id.list_view);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * True only when the server holds an agent group buy with this id and status 10. A listing
     * that was removed, or moved to another status, makes it false.
     */
    static boolean listed(long listingId) {
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("agentGroupBuys")) {
            if (e.getAsJsonObject().get("id").getAsLong() == listingId
                    && e.getAsJsonObject().get("status").getAsInt() == 10) {
                return true;
            }
        }
        return false;
    }

    static void waitForDialog(final String title) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                // The title view is null-checked because the latest dialog while waiting may be
                // one without R.id.title.
                return shown != null && shown.isShowing() && shown.findViewById(R.id.title) != null
                        && title.equals(((TextView) shown.findViewById(R.id.title)).getText().toString());
            }
        });
    }

    @Test
    public void backOnTheCentreTheUnpaidLoansAreNoticed() throws Exception {
        ActivityController<WholesaleActivity> controller = Robolectric.buildActivity(WholesaleActivity.class).setup();
        final WholesaleActivity activity = controller.get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.tv_repayment).getVisibility() == View.VISIBLE;
            }
        });
        // Pausing and then resuming stands for returning to the centre. The notice dialog is
        // expected then, since the repayment info was already in.
        controller.pause().resume();
        waitForDialog("通知");
        TextView tip = (TextView) activity.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The count in the tip comes from the two unpaid loans held for the signed-in account in
        // the server data.
        assertEquals("您有 2 笔待还款订单", tip.getText().toString());
    }

    @Test
    public void pagesListMyGroupBuysAndMyGroupons() throws Exception {
        WholesaleActivity activity = open();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // The tab order matches the pages: group buys at position 0 and groupons at position 1.
        assertEquals(2, tabs.getTabCount());
        assertEquals("拼团", tabs.getTabAt(0).getText().toString());
        assertEquals("同址团", tabs.getTabAt(1).getText().toString());

        ListView groupBuys = rows(activity, 0, 1);
        // Items are AgentGroupBuy, and the id checked is the partner shop product's, not the
        // listing's.
        assertEquals(8501, ((AgentGroupBuy) groupBuys.getAdapter().getItem(0)).getPartnerShopProduct().getId());
        View row = groupBuys.getAdapter().getView(0, null, groupBuys);
        assertEquals("明前龙井 5人团", text(row, R.id.tv_title));
        assertEquals("5人团", text(row, R.id.tv_limit_count));

        tabs.getTabAt(1).select();
        ListView groupons = rows(activity, 1, 1);
        assertEquals(8502, ((AgentGroupBuy) groupons.getAdapter().getItem(0)).getPartnerShopProduct().getId());
        row = groupons.getAdapter().getView(0, null, groupons);
        assertEquals("安吉白茶 同址5件团", text(row, R.id.tv_title));
        assertEquals("5件团", text(row, R.id.tv_limit_count));
    }

    /** Deletes the row's item through its options, as far as the server's answer (a toast). */
    static void deleteFromOptions(View row, final String answer) throws Exception {
        TestSupport.click(row.findViewById(R.id.rl_opt));
        // The options control opens a popup, which the shadow application records as its latest
        // popup window.
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(options.getContentView().findViewById(R.id.tv_opt_delete));
        // Confirms the dialog that the delete option opens. The toast that follows carries the
        // server's answer.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        GoodsManagerActivityTest.waitForToast(answer);
    }

    @Test
    public void rowsWithoutPartnerShopProductShowOpenAndAskToBeDeleted() throws Exception {
        // the suppliers no longer offer my group buy 8102 and my groupon 8202 to partners
        JsonObject state = TestSupport.server().state();
        // The edits synchronize on the same state object the server holds, so they cannot
        // interleave with other code that locks it.
        synchronized (state) {
            for (JsonElement e : state.getAsJsonArray("groupBuys")) {
                // Removing both reward fields from every group buy leaves the rows without a
                // partner shop product, and the earning then shows zero.
                e.getAsJsonObject().remove("agentRewardMin");
                e.getAsJsonObject().remove("agentRewardMax");
            }
        }
        WholesaleActivity activity = open();
        ListView groupBuys = rows(activity, 0, 1);
        View row = groupBuys.getAdapter().getView(0, null, groupBuys);
        assertEquals("¥0.00", text(row, R.id.tv_earn_price));
        // The row still opens its detail screen even though the product is missing.
        groupBuys.performItemClick(row, 0, 0);
        assertEquals(GroupBuyingDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // no listing id to delete by: the server refuses
        deleteFromOptions(row, "拼团不存在");

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ListView groupons = rows(activity, 1, 1);
        row = groupons.getAdapter().getView(0, null, groupons);
        // A groupon row opens GrouponDetailActivity instead of the group-buy detail screen.
        groupons.performItemClick(row, 0, 0);
        assertEquals(GrouponDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        deleteFromOptions(row, "同址团不存在");
    }

    @Test
    public void groupBuyDeletedFromItsOptionsLeavesMyList() throws Exception {
        WholesaleActivity activity = open();
        ListView groupBuys = rows(activity, 0, 1);
        // Listing 8501 is active (status 10) before the deletion.
        assertTrue(listed(8501));

        TestSupport.click(groupBuys.getAdapter().getView(0, null, groupBuys).findViewById(R.id.rl_opt));
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(options.getContentView().findViewById(R.id.tv_opt_delete));
        // The popup closes as soon as delete is chosen, before the confirmation dialog is
        // answered.
        assertFalse(options.isShowing());
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The adapter drops the row once the server confirms, with no tab reload.
        assertEquals(0, groupBuys.getAdapter().getCount());
        assertFalse(listed(8501));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterOfAGrouponIsMadeFromItsRow() throws Exception {
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Picks out groupon poster files in the cache directory by their name suffix.
        FilenameFilter grouponPosters = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith("_groupon_qrV2.jpg");
            }
        };
        // Old posters are removed first, so exactly one file exists after this test. listFiles
        // returns null when the directory is absent, which is why the loop checks for null.
        File[] old = new File(AppConstants.CACHE_DIR).listFiles(grouponPosters);
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        WholesaleActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ListView groupons = rows(activity, 1, 1);

        TestSupport.click(groupons.getAdapter().getView(0, null, groupons).findViewById(R.id.tv_share));
        waitForDialog("分享到");
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container);
        // The share options list is the last child of the dialog's container, and item 3 is the
        // poster entry.
        ListView panel = (ListView) items.getChildAt(items.getChildCount() - 1);
        assertEquals("生成海报", panel.getAdapter().getItem(3).toString());
        panel.performItemClick(panel.getAdapter().getView(3, null, panel), 3, 3);
        // The test waits for the poster dialog before it looks for the file in the cache
        // directory.
        waitForDialog("商品海报");

        File[] posters = new File(AppConstants.CACHE_DIR).listFiles(grouponPosters);
        assertEquals(1, posters.length);
        Bitmap poster = BitmapFactory.decodeFile(posters[0].getAbsolutePath());
        // the server's 400 x 400 image widened to the poster's 650, the footer below it
        assertEquals(650, poster.getWidth());
        // A height above 650 shows that a footer was drawn below the 650-wide image.
        assertTrue(poster.getHeight() > 650);
    }
}
