/*
 * Binds ShopTemplateActivity's views from a root view. It looks up the two tab views, the template
 * layout, the three RecyclerViews and the banner ViewPager into the activity's fields. Clicks on
 * the two tabs, apply and custom background go through debouncing listeners to the activity's
 * click methods. The four clickable views are also kept here so unbind can detach their listeners.
 * Every lookup is required, so construction must come after the activity's content view exists,
 * and unbind may run only once.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ShopTemplateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is caught.
   */
  private ShopTemplateActivity target;

  private View tabTemplateView;

  private View tabStyleView;

  private View applyView;

  private View customBgView;

  @UiThread
  public ShopTemplateActivity_ViewBinding(ShopTemplateActivity target) {
    // Uses the window's decor view as the lookup root, so it only works once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTemplateActivity_ViewBinding(final ShopTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_tab_template, "field 'mTabTemplate' and method 'clickTabTemplate'");
    target.mTabTemplate = view;
    tabTemplateView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap runs clickTabTemplate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_style, "field 'mTabStyle' and method 'clickTabStyle'");
    target.mTabStyle = view;
    tabStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabStyle();
      }
    });
    target.mLyTemplate = Utils.findRequiredView(source, R.id.ly_template, "field 'mLyTemplate'");
    target.mRvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'mRvTemplate'", RecyclerView.class);
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", ViewPager.class);
    target.mRvTopBg = Utils.findRequiredViewAsType(source, R.id.rv_top_bg, "field 'mRvTopBg'", RecyclerView.class);
    target.mRvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'mRvStyle'", RecyclerView.class);
    // Apply is only a click target with no activity field, so this binding is the only holder of
    // the view.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'clickApply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_bg, "method 'clickCustomBg'");
    customBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCustomBg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTemplateActivity target = this.target;
    // A second unbind fails here instead of nulling fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTemplate = null;
    target.mTabStyle = null;
    target.mLyTemplate = null;
    target.mRvTemplate = null;
    target.mVpBanner = null;
    target.mRvTopBg = null;
    target.mRvStyle = null;

    // Each anonymous listener holds the activity, so listeners are removed to stop the views from
    // keeping it reachable.
    tabTemplateView.setOnClickListener(null);
    tabTemplateView = null;
    tabStyleView.setOnClickListener(null);
    tabStyleView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    customBgView.setOnClickListener(null);
    customBgView = null;
  }
}
