/*
 * Robolectric tests of the proxy goods market. It opens from the main screen's create dialog with
 * one tab per category, and adding or removing goods there changes what the server lists for the
 * shop. Helpers find each tab's fragment by the pager's tag, wait for its list to reach a row
 * count, and read a row's goods and option text. shopSells queries the server through the app's
 * own API client, so the tests check the server's list and not only the screen.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.fragment.SelectProxyGoodsListFragmentV2;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.ProxyGoods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProxyMarketActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    static SelectProxyGoodsListFragmentV2 tab(ProxyMarketActivity activity, int position) {
        // FragmentPagerAdapter tags each page as android:switcher: plus the pager's id and the
        // position, so this returns null until the pager has created that page.
        return (SelectProxyGoodsListFragmentV2) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    /**
     * The list of the tab once it shows count goods.
     */
    static ListView rows(final ProxyMarketActivity activity, final int position, final int count) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SelectProxyGoodsListFragmentV2 fragment = tab(activity, position);
                // A null fragment or view means the page is not there yet, so the wait keeps going
                // instead of throwing.
                return fragment != null && fragment.getView() != null
                        && ((ListView) fragment.getView().findViewById(R.id.list_view)).getAdapter().getCount() == count;
            }
        });
        // The fragment is looked up again after the wait has passed.
        return (ListView) tab(activity, position).getView().findViewById(R.id.list_view);
    }

    static ProxyGoods goods(ListView list, int position) {
        return (ProxyGoods) list.getAdapter().getItem(position);
    }

    static String option(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_opt)).getText().toString();
    }

    /** Whether the server's proxy goods on sale of shop 2001 (the goods manager's list) hold the product. */
    static boolean shopSells(long productId) {
        // toBlocking().first() holds the test thread until the first response arrives, and only
        // the items of that one response are searched.
        List<Goods> rows = HttpUtils.createApi(HttpUtils.API_URL, ApiServiceClient.class)
                .getGoodsMgrGoodsList4Proxy(App.getAccessToken(), App.getUID(), 2001, 10, 50, 1)
                .toBlocking().first().getData().getLoadItems();
        for (Goods goods : rows) {
            if (goods.getProductId() == productId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addButtonOfTheMainScreenOpensTheMarketByCategory() throws Exception {
        // Only this test sets up MainActivity, so only this test grants the storage permission
        // first.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rl_create));
        // The create button shows a dialog, and tv_type_proxy in that dialog starts the market.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_type_proxy));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProxyMarketActivity.class.getName(), intent.getComponent().getClassName());

        final ProxyMarketActivity market = Robolectric.buildActivity(ProxyMarketActivity.class, intent).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All four tabs are waited for before any tab title is read.
                return ((TabLayout) market.findViewById(R.id.tab_layout)).getTabCount() == 4;
            }
        });
        TabLayout tabs = (TabLayout) market.findViewById(R.id.tab_layout);
        assertEquals("新鲜果蔬", tabs.getTabAt(0).getText().toString());
        assertEquals("粮油干货", tabs.getTabAt(3).getText().toString());

        ListView fruit = rows(market, 0, 4);
        assertEquals("高山有机蔬菜礼盒 5kg", goods(fruit, 0).getTitle());
        // Row 0 is already in the shop, so its option reads as added, while row 1 still offers
        // adding.
        assertEquals("已添加", option(fruit, 0));
        assertEquals("添加到店铺", option(fruit, 1));

        // Selecting tab 1 brings up its page, and rows() then waits for that page to show 10
        // goods.
        tabs.getTabAt(1).select();
        ListView tea = rows(market, 1, 10);
        assertEquals("明前龙井 250g 罐装", goods(tea, 0).getTitle());
    }

    @Test
    public void addedGoodsJoinsTheShopAndRemovedGoodsLeavesIt() throws Exception {
        ProxyMarketActivity market = Robolectric.setupActivity(ProxyMarketActivity.class);
        final ListView fruit = rows(market, 0, 4);
        assertEquals("有机小番茄 2kg", goods(fruit, 1).getTitle());
        // Before anything is added, the server does not list product 3020 for the shop.
        assertFalse(shopSells(3020));

        TestSupport.click(fruit.getAdapter().getView(1, null, fruit).findViewById(R.id.tv_opt));
        // The option shows a confirm dialog, and its positive button sends the add.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog may still be the confirm dialog or another one without
                // R.id.title, so the null check comes before its text is read.
                return dialog.isShowing() && dialog.findViewById(R.id.title) != null
                        && "商品添加成功，立即推广吧~".equals(((TextView) dialog.findViewById(R.id.title)).getText().toString());
            }
        });
        // After success, row 1 reads as added and the server lists 3020.
        assertEquals("已添加", option(fruit, 1));
        assertTrue(shopSells(3020));

        // onDeleteProxy is called on the fragment directly, and its confirm dialog is then
        // accepted.
        tab(market, 0).onDeleteProxy(goods(fruit, 1));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Removal restores the add option on row 1 and drops 3020 from the server's list.
        assertEquals("添加到店铺", option(fruit, 1));
        assertFalse(shopSells(3020));
    }
}
