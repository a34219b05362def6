/*
 * Hosts two picker fragments in a ViewPager under a SlidingTabLayout strip and acts as their
 * OnItemSelectListener. A selection lands in onItemSelected, which turns the chosen object into a
 * result Intent and closes the screen. The result type is decided only by the object's class, so
 * the caller must parse KEY_DATA back with the class that matches KEY_TYPE.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.base.SimpleBaseListClientFragment;
import com.m1248.android.vendor.fragment.SelectSecKillGoodsFragment;
import com.m1248.android.vendor.fragment.SelectSecKillInfoFragment;
import com.m1248.android.vendor.model.SecKillInfoV2;

/**
 * Seckill picker: one tab lists the seckill events (SelectSecKillInfoFragment), the other the
 * seckill goods (SelectSecKillGoodsFragment). A tapped row closes it with RESULT_OK, KEY_TYPE
 * (TYPE_SECKILL or TYPE_SECKILL_GOODS) and KEY_DATA, the row (SecKillInfo or SecKillInfoV2) as
 * JSON. Nothing opens it yet: goSelect is its starter.
 */
public class SelectSecKillPagerActivity extends MBaseActivity implements SimpleBaseListClientFragment.OnItemSelectListener {
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_DATA = "key_data";
    /**
     * TYPE_SECKILL is also the fallback for any selected item that is not a SecKillInfoV2.
     */
    public static final int TYPE_SECKILL = 1;
    public static final int TYPE_SECKILL_GOODS = 2;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    public static void goSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectSecKillPagerActivity.class), requestCode);
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_seckill_pager;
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
        setActionBarTitle(R.string.pickers_title);
        // FragmentPagerAdapter calls getItem only when a page has no fragment yet; after
        // recreation the fragment manager restores the existing ones, so the new instances created
        // here cannot be relied on to hold state.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new SelectSecKillInfoFragment() : new SelectSecKillGoodsFragment();
            }

            @Override
            public int getCount() {
                // Must stay in step with getItem and getPageTitle, which both treat every position
                // other than 0 as the goods page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.pickers_tab_seckill : R.string.pickers_tab_seckill_goods);
            }
        });
        // setViewPager reads the page count and titles from the pager's adapter, so the adapter
        // has to be set first.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onItemSelected(Object item) {
        Intent data = new Intent();
        // Example: a SecKillInfoV2 row gives TYPE_SECKILL_GOODS (2); anything else, including a
        // null item, gives TYPE_SECKILL (1).
        data.putExtra(KEY_TYPE, item instanceof SecKillInfoV2 ? TYPE_SECKILL_GOODS : TYPE_SECKILL);
        // A new Gson serializes the item's fields by reflection; a null item becomes the string
        // "null".
        data.putExtra(KEY_DATA, new Gson().toJson(item));
        setResult(RESULT_OK, data);
        finish();
    }
}
