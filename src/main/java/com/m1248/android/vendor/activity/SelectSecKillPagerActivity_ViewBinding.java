/*
 * Binds the view pager and sliding tab layout of a SelectSecKillPagerActivity to its fields by
 * view id, and sets both back to null on unbind, which may run only once for each binding.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.m1248.android.vendor.R;

public class SelectSecKillPagerActivity_ViewBinding implements Unbinder {
  private SelectSecKillPagerActivity target;

  @UiThread
  public SelectSecKillPagerActivity_ViewBinding(SelectSecKillPagerActivity target) {
    // Searches the activity's window decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSecKillPagerActivity_ViewBinding(SelectSecKillPagerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSecKillPagerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
