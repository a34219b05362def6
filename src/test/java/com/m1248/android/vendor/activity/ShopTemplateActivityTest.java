/*
 * Robolectric tests of ShopTemplateActivity: applying a template, switching the goods-list style,
 * and applying a top background that ShopSettingsActivity then reports. Each RecyclerView is
 * awaited until it holds a minimum number of items, and rows are produced by binding a new view
 * holder directly. Results are checked in the template object of the first shop in the server
 * state, polling where the write follows a click. The private fields mCurrent and mSettings are
 * read through ReflectionHelpers to tell when data has loaded.
 */
package com.m1248.android.vendor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.api.result.ShopSettingsResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopTemplateActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    private static JsonObject serverTemplate() {
        return TestSupport.server().state().getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonObject("template");
    }

    /**
     * Waits for at least count items rather than exactly count, then returns the list for row() to
     * read from.
     */
    private static RecyclerView loaded(ShopTemplateActivity activity, int id, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= count;
            }
        });
        return list;
    }

    /**
     * Creates and binds a holder for position by hand, giving a row view whose inner views the
     * test can click without relying on layout.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Polls the server template until key equals value as a string; getAsString also turns a
     * number into text, so productListStyle 2 compares equal to "2".
     */
    private static void waitUntilServer(final String key, final String value) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(serverTemplate().get(key).getAsString());
            }
        });
    }

    @Test
    public void appliesATemplateThenAGoodsListStyle() throws Exception {
        final ShopTemplateActivity activity = Robolectric.setupActivity(ShopTemplateActivity.class);
        RecyclerView templates = loaded(activity, R.id.rv_template, 3);
        // the template in use has arrived, so it can't come after the applied one
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getField(activity, "mCurrent") != null;
            }
        });

        // 清新 row: 清新绿 (in use) then 天空蓝
        View category = row(templates, 0);
        assertEquals("清新", ((TextView) category.findViewById(R.id.tv_name)).getText().toString());
        // Child 1 of the first category's container is its second template; clicking it selects
        // that template before tv_apply sends it.
        TestSupport.click(((ViewGroup) category.findViewById(R.id.ly_container)).getChildAt(1));
        TestSupport.click(activity.findViewById(R.id.tv_apply));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "模板应用成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Applying the template writes both templateCode T002 and productListStyle 4 to the
        // server.
        assertEquals("T002", serverTemplate().get("templateCode").getAsString());
        assertEquals("4", serverTemplate().get("productListStyle").getAsString());

        TestSupport.click(activity.findViewById(R.id.tv_tab_style));
        // The style tab makes rv_style VISIBLE at once, while its items are awaited afterwards.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_style).getVisibility());
        RecyclerView styles = loaded(activity, R.id.rv_style, 4);
        View style = row(styles, 1);
        assertEquals("美食", ((TextView) style.findViewById(R.id.tv_name)).getText().toString());
        // Using the 美食 style at row 1 changes only productListStyle, to 2; templateCode stays
        // T002.
        TestSupport.click(style.findViewById(R.id.btn_use));
        waitUntilServer("productListStyle", "2");
        assertEquals("T002", serverTemplate().get("templateCode").getAsString());
    }

    @Test
    public void aPickedTopBackgroundBecomesTheShopBackgroundInSettings() throws Exception {
        ShopTemplateActivity activity = Robolectric.setupActivity(ShopTemplateActivity.class);
        RecyclerView templates = loaded(activity, R.id.rv_template, 3);
        // Child 0 of the first category is selected first, then row 2 of the top-background list.
        TestSupport.click(((ViewGroup) row(templates, 0).findViewById(R.id.ly_container)).getChildAt(0));
        TestSupport.click(row(loaded(activity, R.id.rv_top_bg, 3), 2));
        TestSupport.click(activity.findViewById(R.id.tv_apply));
        // Row 2 of the top-background list is expected to be template-bg-3.png under the server's
        // files/ path, which apply stores as bgTop.
        String picked = TestSupport.server().url() + "files/template-bg-3.png";
        waitUntilServer("bgTop", picked);

        final ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // mSettings stays null until the settings load returns; its PartnerShop's top
                // background must then equal the bgTop saved from the template screen.
                return ReflectionHelpers.getField(settings, "mSettings") != null;
            }
        });
        ShopSettingsResult shown = ReflectionHelpers.getField(settings, "mSettings");
        assertEquals(picked, shown.getPartnerShop().getTopBackgroundPic());
    }
}
