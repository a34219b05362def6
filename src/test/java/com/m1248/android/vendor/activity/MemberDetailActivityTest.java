/*
 * One Robolectric test that follows the member list to a member's detail screen, run against the
 * test server with setUp signing in. The list is waited on until it holds its three members, and a
 * row click yields the detail intent. That intent starts MemberDetailActivity; the test waits for
 * the member's name and then checks the mobile number, level and team list.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.view.View;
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
public class MemberDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void showsAMemberAndTheirTeams() throws Exception {
        MemberListActivity members = Robolectric.setupActivity(MemberListActivity.class);
        final ListView memberList = (ListView) members.findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three members must be loaded before a row can be clicked.
                return memberList.getAdapter().getCount() == 3;
            }
        });
        // 孙浩
        memberList.performItemClick(memberList.getAdapter().getView(1, null, memberList), 1, 1);
        Intent intent = shadowOf(members).getNextStartedActivity();
        // getLongExtra defaults to 0, so a missing id fails; the second member's id is expected to
        // be 10012.
        assertEquals(10012L, intent.getLongExtra(MemberDetailActivity.KEY_USER_ID, 0));

        final MemberDetailActivity activity = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name arrives with the detail load, and everything else is read only after it
                // appears.
                return "孙浩".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
            }
        });
        assertEquals("13900000012", ((TextView) activity.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("等级: V2", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        ListView teams = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(3, teams.getAdapter().getCount());
        View row = teams.getAdapter().getView(0, null, teams);
        assertEquals("绿源农场旗舰店代销团队", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The first team row shows its member count, here two people.
        assertEquals("共2人", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
    }
}
