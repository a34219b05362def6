/*
 * Robolectric test of a supplier shop list's banner, run against the test server after setUp signs
 * in. It waits for the list's one header, builds the first banner page by hand, and taps its
 * image. It then checks the started intent targets the banner detail list and launches that screen
 * from the same intent. Finally it waits until four goods rows sit beneath a single image header.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.ProxyGoods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverProxyBannerDetailListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void tappedBannerListsItsGoodsUnderTheBanner() throws Exception {
        SupplierShopListActivity shops = Robolectric.setupActivity(SupplierShopListActivity.class);
        final ListView shopRows = (ListView) shops.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The banner header is added once the shop list has loaded, so one header marks
                // that the banners exist.
                return shopRows.getHeaderViewsCount() == 1;
            }
        });
        // Position 0 of the list's adapter is the header view, since the adapter counts headers.
        ViewPager banners = (ViewPager) shopRows.getAdapter().getView(0, null, shopRows).findViewById(R.id.banner_pager);
        // instantiateItem builds page 0 straight away, with no layout pass needed to create it.
        View page = (View) banners.getAdapter().instantiateItem(banners, 0);
        TestSupport.click(page.findViewById(R.id.iv_image));
        // Robolectric records the started intent instead of launching it, so it can be checked and
        // then replayed.
        Intent intent = shadowOf(shops).getNextStartedActivity();
        assertEquals(DiscoverProxyBannerDetailListActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the recorded intent so the banner's extras reach the detail screen.
        final DiscoverProxyBannerDetailListActivity activity =
                Robolectric.buildActivity(DiscoverProxyBannerDetailListActivity.class, intent).setup().get();
        assertEquals("春茶上新", activity.getTitle().toString());
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) activity.findViewById(R.id.list_view);
                // The adapter count includes the header, so it is subtracted to count only goods.
                return list != null && list.getAdapter() != null
                        && list.getAdapter().getCount() - list.getHeaderViewsCount() == 4;
            }
        });
        // the banner's image heads its goods
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(1, list.getHeaderViewsCount());
        // Index 1 is the first goods because index 0 is the header.
        assertEquals("西湖龙井 特级 100g", ((ProxyGoods) list.getAdapter().getItem(1)).getTitle());
        assertEquals("明前龙井 250g 罐装", ((ProxyGoods) list.getAdapter().getItem(2)).getTitle());
    }
}
