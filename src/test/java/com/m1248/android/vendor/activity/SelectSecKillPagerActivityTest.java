/*
 * Checks the two-tab picker for seckill content. The first tab lists events that have not ended
 * and the second lists their goods. Picking a row finishes the screen with RESULT_OK, a type code
 * and the picked item as JSON. open starts the picker for a result from a blank caller. rows waits
 * for a tab's list to reach an exact size, and pick clicks a row with a built view.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.model.SecKillInfoV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectSecKillPagerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    private static SelectSecKillPagerActivity open() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // goSelect starts the picker for a result. The recorded intent is then replayed to build
        // the screen under test.
        SelectSecKillPagerActivity.goSelect(caller, 5);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SelectSecKillPagerActivity.class, intent).setup().get();
    }

    /**
     * The list of the tab once it shows count rows.
     */
    private static ListView rows(final SelectSecKillPagerActivity activity, final int position, final int count)
            throws Exception {
        // FragmentPagerAdapter tags each page fragment with the pager id and the page position.
        final String tag = "android:switcher:" + R.id.view_pager + ":" + position;
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
                // The fragment and its view stay null until the pager creates the page, so both
                // are checked before the list. The count must be exact.
                return fragment != null && fragment.getView() != null
                        && ((ListView) fragment.getView().findViewById(R.id.list_view)).getAdapter().getCount() == count;
            }
        });
        return (ListView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.list_view);
    }

    private static void pick(ListView list, int position) {
        // Passes a freshly built row view as the clicked view, with the position used as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void pickedSeckillEventIsReturned() throws Exception {
        SelectSecKillPagerActivity activity = open();
        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals("秒杀活动", tabs.getTitleView(0).getText().toString());

        // not-ended events of the shops 2002 (802, running) and 2003 (801, tomorrow)
        ListView events = rows(activity, 0, 2);
        assertEquals("有机蔬菜秒杀专场", ((TextView) events.getAdapter().getView(0, null, events)
                .findViewById(R.id.tv_name)).getText().toString());
        // The running event 802 is listed first, so row 1 is event 801.
        pick(events, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(SelectSecKillPagerActivity.TYPE_SECKILL, result.getIntExtra(SelectSecKillPagerActivity.KEY_TYPE, 0));
        // The data extra is JSON, and Gson parses it back into SecKillInfo to check the id and
        // name.
        SecKillInfo info = new Gson().fromJson(result.getStringExtra(SelectSecKillPagerActivity.KEY_DATA), SecKillInfo.class);
        assertEquals(801, info.getId());
        assertEquals("明前龙井限时秒杀", info.getName());
    }

    @Test
    public void pickedSeckillGoodsIsReturned() throws Exception {
        SelectSecKillPagerActivity activity = open();
        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.tab_layout);
        // Tapping the second tab title must switch the pager to page 1.
        TestSupport.click(tabs.getTitleView(1));
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        // goods 902, 903 of event 802, then 901 of event 801
        ListView goods = rows(activity, 1, 3);
        // Row 2 is goods 901 of event 801, shown at ¥99.00.
        assertEquals("¥99.00", ((TextView) goods.getAdapter().getView(2, null, goods)
                .findViewById(R.id.tv_price)).getText().toString());
        pick(goods, 2);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(SelectSecKillPagerActivity.TYPE_SECKILL_GOODS,
                result.getIntExtra(SelectSecKillPagerActivity.KEY_TYPE, 0));
        SecKillInfoV2 picked = new Gson().fromJson(result.getStringExtra(SelectSecKillPagerActivity.KEY_DATA),
                SecKillInfoV2.class);
        assertEquals("明前龙井 250g 罐装", picked.getProductTitle());
        // The displayed ¥99.00 comes back as 9900, i.e. the price in hundredths of the displayed
        // unit.
        assertEquals(9900, picked.getSeckillPrice());
        // The returned goods carries its event, which links goods 901 to event 801.
        assertEquals(801, picked.getInfo().getId());
    }
}
