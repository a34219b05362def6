/*
 * Robolectric tests for the materials screen, reached from the shop dashboard or started directly,
 * with a signed-in user and storage permission. Each tab has its own container holding a
 * RecyclerView. rows() waits until a container's list holds the expected count, and row() creates
 * and binds a holder for one position, so a row can be read without layout or scrolling. The tests
 * check the first discovered material, favouring it and then finding it under favourites with its
 * favour time, and opening the image preview at a tapped picture.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.util.TimeFormatter;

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
public class MaterialListActivityTest {
    /**
     * Content of the first material; the same text is expected under discover and under
     * favourites.
     */
    private static final String FIRST_CONTENT = "今年的明前龙井到货啦，豆香浓郁，一口回甘，欢迎代理推广！";

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The list of a tab (its container) once it holds count materials.
     */
    private static RecyclerView rows(MaterialListActivity activity, int containerId, final int count) throws Exception {
        // The container is looked up once, but the RecyclerView inside it is looked up on every
        // check, and a null list is tolerated because it may not be there yet.
        final View container = activity.findViewById(containerId);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) container.findViewById(R.id.recycler_view);
                return list != null && list.getAdapter().getItemCount() == count;
            }
        });
        // Looked up again after the wait, when the list is known to hold count items.
        return (RecyclerView) container.findViewById(R.id.recycler_view);
    }

    /**
     * The row view of a position, made and bound by the list's adapter.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // createViewHolder and bindViewHolder run the adapter's own hooks, so the row shows the
        // same data a scrolled-in row would; each call makes a new holder that is not attached to
        // the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardOpensTheDiscoveredMaterials() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.tv_shop_material));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialListActivity.class.getName(), intent.getComponent().getClassName());

        MaterialListActivity activity = Robolectric.buildActivity(MaterialListActivity.class, intent).setup().get();
        // The discover tab is expected to hold 8 materials.
        RecyclerView list = rows(activity, R.id.container, 8);
        View first = row(list, 0);
        assertEquals(FIRST_CONTENT, text(first, R.id.tv_content));
        assertEquals("#茶叶# #新品#", text(first, R.id.tv_tag));
    }

    @Test
    public void favouredMaterialShowsUnderFavourites() throws Exception {
        MaterialListActivity activity = Robolectric.setupActivity(MaterialListActivity.class);
        RecyclerView discover = rows(activity, R.id.container, 8);
        // Favours the first material; the success toast below shows that the server has answered.
        TestSupport.click(row(discover, 0).findViewById(R.id.iv_favorite));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        boolean stored = false;
        // The favour must be stored on the server for user 10001 and material 5001; |= stays true
        // once any entry matches.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("materialFavorites")) {
            JsonObject favorite = e.getAsJsonObject();
            stored |= favorite.get("userId").getAsLong() == 10001 && favorite.get("materialId").getAsLong() == 5001;
        }
        assertTrue(stored);

        // The second tab child switches to favourites, which hides the discover container and
        // fills container_3 with 3 items.
        TestSupport.click(((ViewGroup) activity.findViewById(R.id.tab_type)).getChildAt(1));
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        View first = row(rows(activity, R.id.container_3, 3), 0);
        assertEquals(FIRST_CONTENT, text(first, R.id.tv_content));
        // the time it was favoured (just now), not the time it was posted
        assertEquals("收藏于：" + TimeFormatter.JUST_NOW, text(first, R.id.tv_time));
    }

    @Test
    public void tappedPictureOpensThePreviewAtIt() throws Exception {
        MaterialListActivity activity = Robolectric.setupActivity(MaterialListActivity.class);
        // The first material shows two pictures; tapping the second should open the preview at
        // that picture.
        ViewGroup pictures = (ViewGroup) row(rows(activity, R.id.container, 8), 0).findViewById(R.id.multi_image);
        assertEquals(2, pictures.getChildCount());
        TestSupport.click(pictures.getChildAt(1));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        ImagePreviewActivity screen = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // The indicator is 1-based position over total, so the second of two pictures reads 2/2.
        assertEquals("2/2", ((TextView) screen.findViewById(R.id.tv_indicator)).getText().toString());
    }
}
