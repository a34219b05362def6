/*
 * A Robolectric test that changes a team member's level from the member list, run against the test
 * server. The first member's option button opens a dialog whose list offers the levels. Picking
 * one should show a toast, update the row and store the new levelId in the server state. The
 * dialog and toast helpers come from other test classes in this package.
 */
package com.m1248.android.vendor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.GoodsManagerActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Builds a fresh row with no view to reuse and returns one of its TextViews, so each call
     * shows the adapter's current data; other tests in the package can use it.
     */
    static TextView rowView(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void changesAMembersLevel() throws Exception {
        MemberListActivity activity = Robolectric.setupActivity(MemberListActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 3;
            }
        });
        assertEquals("赵敏", rowView(list, 0, R.id.tv_name).getText().toString());
        assertEquals("等级: V4", rowView(list, 0, R.id.tv_level).getText().toString());
        // The second member has no option button for changing its level.
        assertEquals(View.GONE, rowView(list, 1, R.id.tv_opt).getVisibility());

        TestSupport.click(rowView(list, 0, R.id.tv_opt));
        ListView levels = findList(SoldOrderListActivityTest.shownDialog().getWindow().getDecorView());
        // Two levels are offered, and the first is the silver agent level.
        assertEquals(2, levels.getAdapter().getCount());
        assertEquals("银牌代理", levels.getAdapter().getItem(0).toString());
        // Fires item 0 without a row view, standing in for a tap on the first level.
        levels.performItemClick(null, 0, 0);
        waitForToast("等级已调整");
        // The row is rebuilt on each check, so the wait sees the reloaded level.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "等级: V2".equals(rowView(list, 0, R.id.tv_level).getText().toString());
            }
        });
        // After the change the first row's option button is hidden, as on the second row.
        assertEquals(View.GONE, rowView(list, 0, R.id.tv_opt).getVisibility());
        long levelId = -1;
        // Member 5101 in the server state must now hold levelId 2; if no entry matches, levelId
        // stays -1 and the check fails.
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("teamMembers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == 5101) {
                levelId = e.getAsJsonObject().get("levelId").getAsLong();
            }
        }
        assertEquals(2, levelId);
    }
}
