/*
 * Robolectric tests of the keyword input screen. A trimmed keyword that is not empty starts the
 * proxy product search, and that result screen lists the matching goods. Each searched keyword is
 * then kept as a history chip, shown when the screen resumes, which searches again when tapped.
 * Clearing empties the history and hides the clear button, and the history stays empty after
 * another resume. A blank keyword is refused with a toast.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.fragment.SelectProxyGoodsListFragmentV2;
import com.m1248.android.vendor.model.ProxyGoods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputKeywordActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void searchedKeywordShowsItsGoodsAndStaysInHistoryUntilCleared() throws Exception {
        // The controller is kept so the screen can be paused and resumed later to reload the
        // history.
        ActivityController<InputKeywordActivity> controller = Robolectric.buildActivity(InputKeywordActivity.class).setup();
        InputKeywordActivity activity = controller.get();
        ViewGroup history = (ViewGroup) activity.findViewById(R.id.history_container);
        // Without history, the container is empty and the clear button is hidden.
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_clear).getVisibility());

        ((EditText) activity.findViewById(R.id.et_input)).setText("龙井");
        // With text entered, this button starts the search.
        TestSupport.click(activity.findViewById(R.id.tv_cancel));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchProxyProductResultActivity.class.getName(), intent.getComponent().getClassName());

        // The result screen is built from the started intent, so it gets the keyword extra that
        // was sent.
        final SearchProxyProductResultActivity result = Robolectric.buildActivity(SearchProxyProductResultActivity.class, intent).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The result list is a fragment in the container, and it is polled until it holds
                // both matches.
                SelectProxyGoodsListFragmentV2 fragment = (SelectProxyGoodsListFragmentV2) result.getSupportFragmentManager()
                        .findFragmentById(R.id.container);
                return fragment != null && fragment.getView() != null
                        && ((ListView) fragment.getView().findViewById(R.id.list_view)).getAdapter().getCount() == 2;
            }
        });
        ListView list = (ListView) result.findViewById(R.id.list_view);
        assertEquals("明前龙井 250g 罐装", ((ProxyGoods) list.getAdapter().getItem(0)).getTitle());
        assertEquals("西湖龙井 特级 100g", ((ProxyGoods) list.getAdapter().getItem(1)).getTitle());

        // back on the keyword screen: the keyword is a history chip that searches it again
        controller.pause().resume();
        // The history is only rebuilt on resume, so it shows now and not before.
        assertEquals(1, history.getChildCount());
        assertEquals("龙井", ((TextView) history.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_clear).getVisibility());
        TestSupport.click(history.getChildAt(0));
        // Tapping the chip starts the search again with the chip's keyword.
        assertEquals("龙井", shadowOf(activity).getNextStartedActivity().getStringExtra(SearchProxyProductResultActivity.KEY_KEYWORD));

        TestSupport.click(activity.findViewById(R.id.tv_clear));
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_clear).getVisibility());
        controller.pause().resume();
        // Still empty after resume, so the clear also removed the stored history.
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        InputKeywordActivity activity = Robolectric.setupActivity(InputKeywordActivity.class);
        ((EditText) activity.findViewById(R.id.et_input)).setText("   ");
        TestSupport.click(activity.findViewById(R.id.tv_cancel));
        assertEquals("请输入商品关键词", ShadowToast.getTextOfLatestToast());
        // Nothing is started for a refused keyword.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
