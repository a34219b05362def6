/*
 * Connects a MainWholesaleFragment to its inflated layout: the constructor finds seven views by id
 * and writes them into the fragment's fields. The repayment and tip labels also get debouncing
 * click listeners that call clickRepayment and clickTip. Those two views are kept here so unbind
 * can detach the listeners. unbind clears the fragment's fields and throws if called a second
 * time. A missing id or a wrong view class makes the constructor throw with the quoted field name.
 */
package com.m1248.android.vendor.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.view.WholesaleNoRightView;

public class MainWholesaleFragment_ViewBinding implements Unbinder {
  private MainWholesaleFragment fragment;

  private View view;

  private View view2;

  @UiThread
  public MainWholesaleFragment_ViewBinding(final MainWholesaleFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    fragment.mNoRightView = Utils.findRequiredViewAsType(source, R.id.nrv, "field 'mNoRightView'", WholesaleNoRightView.class);
    fragment.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    // Found once as a View so the same instance becomes the click target and, after castView
    // checks it is a TextView, the mTvRepayment field.
    view = Utils.findRequiredView(source, R.id.tv_repayment, "field 'mTvRepayment' and method 'clickRepayment'");
    fragment.mTvRepayment = Utils.castView(view, R.id.tv_repayment, "field 'mTvRepayment'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickRepayment();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'clickTip'");
    fragment.mTvTip = Utils.castView(view2, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickTip();
      }
    });
    fragment.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWholesaleFragment fragment = this.fragment;
    // The fragment reference is nulled right after this check, so only the first call gets past
    // it.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mTabLayout = null;
    fragment.mViewPager = null;
    fragment.mNoRightView = null;
    fragment.topBar = null;
    fragment.mTvRepayment = null;
    fragment.mTvTip = null;
    fragment.status = null;
    // Removing the listeners drops their hold on the fragment, which each anonymous listener
    // captures.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
