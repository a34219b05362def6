package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.GoodsManagerListFragment;

/**
 * Goods manager: one GoodsManagerListFragment tab each for own goods on sale and off the shelf and
 * proxy goods on sale and off the shelf. All tabs stay alive, so a tab hears the others' change
 * broadcasts and reloads.
 */
public class GoodsManagerActivity extends MBaseActivity {
    /** soldType (0 own, 1 proxy) and soldStatus (0 on sale, 1 off shelf) of each tab. */
    private static final int[][] TABS = {{0, 0}, {0, 1}, {1, 0}, {1, 1}};
    private static final String[] TITLES = {"自营在售", "自营下架", "代理在售", "代理下架"};

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("商品管理");
        mViewPager.setOffscreenPageLimit(TABS.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GoodsManagerListFragment.newInstance(TABS[position][0], TABS[position][1]);
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
