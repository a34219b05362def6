/*
 * Two fixed tabs of the wholesale centre: page 0 builds the group-buy fragment and any other
 * position builds the groupon fragment, with the titles taken from TITLES.
 */
package com.m1248.android.vendor.adapter.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.m1248.android.vendor.fragment.AgentGroupBuyMgrListFragment;
import com.m1248.android.vendor.fragment.AgentGrouponMgrListFragment;

/**
 * The pages of the wholesale centre: my group buys (拼团) and my groupons (同址团).
 */
public class WholesaleListPagerAdapter extends FragmentPagerAdapter {
    /**
     * The page count comes from this array's length, so adding a title without a new getItem
     * branch would give the new page the groupon fragment.
     */
    private static final String[] TITLES = {"拼团", "同址团"};

    public WholesaleListPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the fragment manager lacks the page, so a
        // fresh instance here is expected.
        if (position == 0) {
            return new AgentGroupBuyMgrListFragment();
        }
        return new AgentGrouponMgrListFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0..1 throw ArrayIndexOutOfBoundsException; the pager only asks for
        // positions below getCount().
        return TITLES[position];
    }
}
