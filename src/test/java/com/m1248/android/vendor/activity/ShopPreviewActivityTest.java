/*
 * Robolectric test showing that ShopPreviewActivity picks its goods-list adapter from the
 * productListStyle of the shop's template. The test sets style 2 in the first shop's template on
 * the test server. It then fetches shop 2001 through ApiServiceClient with the session's token and
 * uid, and passes the returned PartnerShop under KEY_SHOP. Finally it waits for the goods
 * RecyclerView to fill and checks the adapter class, the title and the first goods row.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.adapter.shop.ShopDetailFoodsGoodsListAdapter;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.model.shop.PartnerShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopPreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void showsTheShopGoodsInItsTemplateListStyle() throws Exception {
        // the shop's template uses the 美食 goods-list style
        TestSupport.server().state().getAsJsonArray("shops").get(0).getAsJsonObject()
                .getAsJsonObject("template").addProperty("productListStyle", 2);
        // The shop is fetched synchronously with execute() on the test thread, so the PartnerShop
        // in the intent carries the edited template as the app's own API client parses it.
        PartnerShop shop = HttpUtils.createApi(HttpUtils.API_URL, ApiServiceClient.class)
                .getPartnerShopInfo(2001, Application.getAccessToken(), Application.getUID())
                .execute().body().getData().getPartnerShop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopPreviewActivity.class);
        intent.putExtra(ShopPreviewActivity.KEY_SHOP, shop);
        ShopPreviewActivity activity = Robolectric.buildActivity(ShopPreviewActivity.class, intent).setup().get();

        final RecyclerView goods = (RecyclerView) activity.findViewById(R.id.rv_goods);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first goods row is read at position 1, so at least two items must be
                // present; the adapter may also still be null early on, which is checked first.
                return goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1;
            }
        });
        assertTrue(goods.getAdapter() instanceof ShopDetailFoodsGoodsListAdapter);
        assertEquals("小明优选生活馆", activity.getTitle().toString());

        RecyclerView.Adapter adapter = goods.getAdapter();
        // A new holder of position 1's view type is created and bound by hand, which yields that
        // row's views without depending on the RecyclerView having laid out children.
        RecyclerView.ViewHolder first = adapter.createViewHolder(goods, adapter.getItemViewType(1));
        adapter.bindViewHolder(first, 1);
        View row = first.itemView;
        assertEquals("小明家土鸡蛋", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }
}
