/*
 * Opens the supplier shop list through ActivityNavigator.goShopList from a plain Activity, then
 * builds the screen from the intent that call recorded. It waits for a banner header plus four
 * shop rows, then checks the banner page count and the first shop's name, description and goods
 * strip. Last, it checks that tapping the second shop starts DiscoverProxyShopV2Activity with that
 * shop's id.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupplierShopListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Reads the text of the TextView with this id inside a row. The id must exist in the row and
     * must name a TextView.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSupplierShopsUnderTheBannersAndOpensAShop() throws Exception {
        // A bare Activity is enough as the starting context, because only the intent it records is
        // used.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityNavigator.goShopList(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SupplierShopListActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent runs the screen with the extras that goShopList put in
        // it.
        SupplierShopListActivity list = Robolectric.buildActivity(SupplierShopListActivity.class, intent).setup().get();

        // the banner header and the four supplier shops (2002..2005; never my own shop 2001)
        final ListView rows = list.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ListView's adapter counts its header too, so one banner header plus four
                // shop rows gives 5.
                return rows.getHeaderViewsCount() == 1 && rows.getAdapter().getCount() == 5;
            }
        });
        assertEquals("货源店铺", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // Position 0 of the adapter is the header view, which is where the banner pager is found.
        ViewPager banners = rows.getAdapter().getView(0, null, rows).findViewById(R.id.banner_pager);
        assertEquals(3, banners.getAdapter().getCount());

        // Because the header is counted, position 1 is the first shop row.
        android.view.View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("绿源农场旗舰店", text(first, R.id.tv_name));
        assertEquals("可代理商品 6 件，最近上新 1 件", text(first, R.id.tv_desc));
        android.widget.LinearLayout strip = first.findViewById(R.id.product_container);
        // three of its goods and the "view all" cell
        assertEquals(4, strip.getChildCount());
        assertEquals("高山有机蔬菜礼盒 5kg", text(strip.getChildAt(0), R.id.tv_title));

        android.view.View second = rows.getAdapter().getView(2, null, rows);
        assertEquals("江南茶叶坊", text(second, R.id.tv_name));
        // The click goes to the row's item view, which opens the shop, rather than through the
        // list's item click.
        TestSupport.click(second.findViewById(R.id.item));
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(DiscoverProxyShopV2Activity.class.getName(), shop.getComponent().getClassName());
        // The shop id travels in the key_id extra. 2003 is the second shop listed.
        assertEquals(2003L, shop.getLongExtra("key_id", 0));
    }
}
