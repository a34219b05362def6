/*
 * Robolectric tests of the goods manager screen, run against the test server after signing in.
 * Each test builds the activity and waits for a view-pager tab's list to hold an exact row count
 * before it reads any items. The helpers find a tab's fragment by the tag that the support
 * FragmentPagerAdapter gives each page. They also poll for row counts, find rows by goods id, and
 * confirm a row option through its dialog. The tests check the four tabs and their paging, moving
 * one item from on sale to off shelf and back, and deleting an item.
 */
package com.m1248.android.vendor.activity;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.fragment.GoodsManagerListFragment;
import com.m1248.android.vendor.model.Goods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Returns null until the pager has created the page at this position, so callers must check
     * for null or wait first.
     */
    static GoodsManagerListFragment tab(GoodsManagerActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return (GoodsManagerListFragment) fragment;
    }

    /**
     * The list of the tab once it shows count rows.
     */
    static ListView rows(final GoodsManagerActivity activity, final int position, final int count) throws Exception {
        // The poll covers three gaps: the fragment may not exist yet, its view may not be created
        // yet, and the adapter may not hold the rows yet. The count must match exactly, so a list
        // that already holds more rows keeps the wait going.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GoodsManagerListFragment fragment = tab(activity, position);
                return fragment != null && fragment.getView() != null
                        && ((ListView) fragment.getView().findViewById(R.id.list_view)).getAdapter().getCount() == count;
            }
        });
        // Looked up again after the wait, because the poll's local fragment is gone.
        return (ListView) tab(activity, position).getView().findViewById(R.id.list_view);
    }

    static Goods goods(ListView list, int position) {
        return (Goods) list.getAdapter().getItem(position);
    }

    /**
     * Scans the adapter from top to bottom and returns the first row with the id. It returns -1
     * when no row matches, which the tests use to show that an item left a list.
     */
    static int indexOf(ListView list, long id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (goods(list, i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clicks the option button of a row, then the confirming dialog's positive button.
     */
    static void optionConfirmed(ListView list, int position, int optionId) {
        // The row is built fresh through the adapter instead of read from the laid-out children,
        // so it can be reached whether or not the list has drawn it.
        View row = list.getAdapter().getView(position, null, list);
        TestSupport.click(row.findViewById(optionId));
        // Relies on the option click having opened a dialog; otherwise this is null or an older
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.click(dialog.findViewById(R.id.positive));
    }

    static void waitForToast(final String text) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls Robolectric's record of the last toast; any other toast shown afterwards
                // would hide the expected one.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void tabsListOwnAndProxyGoodsOnSaleAndOffShelf() throws Exception {
        final GoodsManagerActivity activity = Robolectric.setupActivity(GoodsManagerActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // The tab order used below is: 0 own on sale, 1 own off shelf, 2 proxy on sale, 3 proxy
        // off shelf.
        assertEquals(4, tabs.getTabCount());
        assertEquals("代理下架", tabs.getTabAt(3).getText().toString());

        // The first page of tab 0 brings 10 rows.
        final ListView ownOnSale = rows(activity, 0, 10);
        assertEquals("小明家土鸡蛋", goods(ownOnSale, 0).getTitle());
        // the second page, once the first page's load has finished
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // loadMore is asked for again on every poll while the list is short, so the test
                // does not depend on when the first load ended. The target of 12 is the 10
                // first-page rows plus 2 from page two.
                if (ownOnSale.getAdapter().getCount() < 12) {
                    tab(activity, 0).loadMore();
                }
                return ownOnSale.getAdapter().getCount() == 12;
            }
        });
        assertEquals("临安山核桃仁 200g", goods(ownOnSale, 11).getTitle());

        assertEquals("手工艾草青团 12只", goods(rows(activity, 1, 2), 0).getTitle());
        ListView proxyOnSale = rows(activity, 2, 3);
        assertEquals("高山有机蔬菜礼盒 5kg", goods(proxyOnSale, 0).getTitle());
        // A proxy row is built with its edit button gone, unlike an own row.
        assertEquals(View.GONE, proxyOnSale.getAdapter().getView(0, null, proxyOnSale)
                .findViewById(R.id.tv_edit).getVisibility());
        assertEquals("安吉白茶 200g", goods(rows(activity, 3, 1), 0).getTitle());
    }

    @Test
    public void goodsTakenOffTheShelfAndPutBackMovesBetweenTheLists() throws Exception {
        GoodsManagerActivity activity = Robolectric.setupActivity(GoodsManagerActivity.class);
        final ListView onSale = rows(activity, 0, 10);
        final ListView offShelf = rows(activity, 1, 2);
        // Goods 3102 is the second on-sale row, so it can be followed by id as it moves.
        assertEquals(3102, goods(onSale, 1).getId());

        optionConfirmed(onSale, 1, R.id.tv_sold_out);
        waitForToast("下架成功");
        // Once the success toast shows, the row has already left the on-sale list, so no wait is
        // needed here. The off-shelf list fills later, so that one is polled.
        assertEquals(-1, indexOf(onSale, 3102));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indexOf(offShelf, 3102) >= 0;
            }
        });

        // The row's position in the off-shelf list is not fixed, so it is found by id.
        optionConfirmed(offShelf, indexOf(offShelf, 3102), R.id.tv_putaway);
        waitForToast("上架成功");
        assertEquals(-1, indexOf(offShelf, 3102));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indexOf(onSale, 3102) >= 0;
            }
        });
    }

    @Test
    public void deletedGoodsLeavesTheList() throws Exception {
        GoodsManagerActivity activity = Robolectric.setupActivity(GoodsManagerActivity.class);
        ListView offShelf = rows(activity, 1, 2);
        assertEquals("杭州桂花糖藕 2节", goods(offShelf, 1).getTitle());

        optionConfirmed(offShelf, 1, R.id.tv_delete);
        waitForToast("刪除成功");
        // The off-shelf list drops from 2 rows to 1.
        assertEquals(1, offShelf.getAdapter().getCount());
        assertTrue(indexOf(offShelf, 3114) < 0);
    }
}
