/*
 * Looks up the tab strip and the pager in the given root view and assigns them to the activity's
 * fields. It wires the search view to clickSearch through a listener that ignores rapid repeated
 * taps. unbind reverses this once; a second call throws because target is already null.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the category tabs, the pager and the search entry of ProxyMarketActivity.
 */
public class ProxyMarketActivity_ViewBinding implements Unbinder {
  private ProxyMarketActivity target;

  private View searchView;

  @UiThread
  public ProxyMarketActivity_ViewBinding(ProxyMarketActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProxyMarketActivity_ViewBinding(final ProxyMarketActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProxyMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's hold on the target activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
