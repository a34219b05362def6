/*
 * Robolectric tests of a supplier's shop screen with three tabs, opened from a system notice or
 * through goShop and driven against the test server. tab looks up a tab's fragment by the tag
 * FragmentPagerAdapter gives it and waits until its RecyclerView holds the expected count. row
 * creates and binds a holder the way the list would. listed scans the server's agentGroupBuys for
 * a listing in shop 2001. The tests check the header, tab titles and row buttons. Adding a group
 * buy must reach the server, and after the reward fields are stripped the server refuses the add.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.message.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverProxyShopV2ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list of a tab once it holds count rows. */
    static RecyclerView tab(final DiscoverProxyShopV2Activity shop, final int position, final int count) throws Exception {
        // A one-element array lets the anonymous Callable hand the found list back, since it can
        // only capture effectively final locals.
        final RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment fragment = shop.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
                // The fragment or its view may not exist yet; returning false keeps waiting.
                if (fragment == null || fragment.getView() == null) {
                    return false;
                }
                list[0] = fragment.getView().findViewById(R.id.recycler_view);
                return list[0].getAdapter().getItemCount() == count;
            }
        });
        return list[0];
    }

    /** A row of the list, made and bound as the list makes it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses the item's view type so an adapter with several row layouts builds the matching
        // holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Each call builds a fresh holder, so a second call for the same position shows the
        // adapter's current data.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Whether the server holds a listing of the group buy in my shop 2001. */
    static boolean listed(long groupBuyId) {
        // Reads the server's stored state directly, not the app's view of it.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("agentGroupBuys")) {
            JsonObject listing = e.getAsJsonObject();
            // Both the shop and the group buy must match; another shop's listing of the same group
            // buy does not count.
            if (listing.get("shopId").getAsLong() == 2001 && listing.get("groupBuyId").getAsLong() == groupBuyId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shopNoticeOpensTheShopWithItsThreeTabsAndAddsItsGroupBuy() throws Exception {
        // the system notice 991001 names the supplier shop 2002
        Intent notices = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra(MessageListActivity.KEY_CATEGORY, 9910);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, notices).setup().get();
        final ListView rows = messages.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Category 9910 is expected to hold three notices once loaded.
                return rows.getAdapter().getCount() == 3;
            }
        });
        // Finds the notice by template code, so the test does not rely on the notices' order.
        int notice = 0;
        while (((Message) rows.getAdapter().getItem(notice)).getTemplateCode() != 991001) {
            notice++;
        }
        rows.performItemClick(rows.getAdapter().getView(notice, null, rows), notice, 0);
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(DiscoverProxyShopV2Activity.class.getName(), intent.getComponent().getClassName());
        final DiscoverProxyShopV2Activity shop = Robolectric.buildActivity(DiscoverProxyShopV2Activity.class, intent).setup().get();

        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The shop's name appears only after its data loads, so this wait gates the header
                // checks.
                return "绿源农场旗舰店".equals(text(shop.getWindow().getDecorView(), R.id.tv_name));
            }
        });
        assertEquals("可代理商品 6 件，最近上新 1 件", text(shop.getWindow().getDecorView(), R.id.tv_desc));
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("同址团", tabs.getTabAt(2).getText().toString());

        // goods: 6001 is already in my shop
        View goods = row(tab(shop, 0, 6), 0);
        assertEquals("高山有机蔬菜礼盒 5kg", text(goods, R.id.tv_title));
        assertEquals("已添加", text(goods, R.id.tv_opt));
        // Tab 2 is expected to hold a single row.
        assertEquals("蔬菜礼盒 同址10件团", text(row(tab(shop, 2, 1), 0), R.id.tv_title));

        final RecyclerView groupBuys = tab(shop, 1, 1);
        View groupBuy = row(groupBuys, 0);
        assertEquals("高山有机蔬菜礼盒 3人团", text(groupBuy, R.id.tv_title));
        assertEquals("添加到店铺", text(groupBuy, R.id.tv_opt));
        TestSupport.click(groupBuy.findViewById(R.id.tv_opt));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success toast shows the server has answered the add.
                return "添加成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(listed(8101));
        // Rebinding row 0 with a new holder shows the label after the add, not the one bound
        // before it.
        assertEquals("已添加", text(row(groupBuys, 0), R.id.tv_opt));
    }

    /** Taps the row's button, as far as the server's answer (a toast). */
    static void tapOpt(View row, final String answer) throws Exception {
        // The wait comes from GoodsManagerActivityTest, and the toast text passed in is what that
        // helper waits for.
        TestSupport.click(row.findViewById(R.id.tv_opt));
        GoodsManagerActivityTest.waitForToast(answer);
    }

    @Test
    public void groupBuysNotOfferedToPartnersAreListedAndAskedToBeAdded() throws Exception {
        // the supplier shop 2002 no longer offers its group buy 8101 and groupon 8201 to partners
        JsonObject state = TestSupport.server().state();
        // Locks the state object while editing it, for any server code that synchronizes on the
        // same object.
        synchronized (state) {
            for (JsonElement e : state.getAsJsonArray("groupBuys")) {
                // Strips both reward fields from every group buy, which is what stops them from
                // being offered to partners here.
                e.getAsJsonObject().remove("agentRewardMin");
                e.getAsJsonObject().remove("agentRewardMax");
            }
        }
        // goShop starts the screen from the application context, so the intent is taken from the
        // application's shadow.
        DiscoverProxyShopV2Activity.goShop(RuntimeEnvironment.getApplication(), 2002);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiscoverProxyShopV2Activity shop = Robolectric.buildActivity(DiscoverProxyShopV2Activity.class, intent).setup().get();

        View groupBuy = row(tab(shop, 1, 1), 0);
        // With no reward fields the earning shows as zero.
        assertEquals("¥0.00", text(groupBuy, R.id.tv_earn_price));
        assertEquals("添加到店铺", text(groupBuy, R.id.tv_opt));
        // no partner product to add by: the server refuses
        tapOpt(groupBuy, "拼团不存在");
        // The groupon on tab 2 is checked the same way as the group buy on tab 1.
        View groupon = row(tab(shop, 2, 1), 0);
        assertEquals("¥0.00", text(groupon, R.id.tv_earn_price));
        assertEquals("添加到店铺", text(groupon, R.id.tv_opt));
        tapOpt(groupon, "同址团不存在");
    }
}
