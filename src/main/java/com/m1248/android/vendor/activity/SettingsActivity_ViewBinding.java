/*
 * Binds SettingsActivity's four fields to views by id and routes clicks on seven views to the
 * activity's click methods through debounced listeners. Every looked-up view is required, so a
 * layout that lacks any of these ids fails at bind time. unbind clears the four fields, detaches
 * each listener and drops the kept views, and it can run only once.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * One kept view for each click handler, held only so unbind can remove its listener.
   */
  private View versionView;

  private View signOutView;

  private View aboutView;

  private View cleanCacheView;

  private View infoView;

  private View securityView;

  private View sicListView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // mTvLogout is found as a plain View with no cast, matching its View field type.
    target.mTvLogout = Utils.findRequiredView(source, R.id.ly_logout, "field 'mTvLogout'");
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvSic = Utils.findRequiredViewAsType(source, R.id.tv_sic, "field 'mTvSic'", TextView.class);
    // Each handler block reuses the local view: it finds the view, keeps it in its own field, then
    // attaches the listener that calls the matching method.
    view = Utils.findRequiredView(source, R.id.ly_version, "method 'clickVersion'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVersion();
      }
    });
    // The sign-out click is on tv_logout, while the field the activity hides is the ly_logout row.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'clickSignOut'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_about, "method 'clickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cache_size, "method 'clickCleanCache'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_info, "method 'clickInfo'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_security, "method 'clickSecurity'");
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecurity();
      }
    });
    // This row opens the seller code list, whose changes SettingsActivity picks up in onResume.
    view = Utils.findRequiredView(source, R.id.ly_sic_list, "method 'clickGoSicList'");
    sicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoSicList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Throws on a second call instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogout = null;
    target.mTvCacheSize = null;
    target.mTvVersion = null;
    target.mTvSic = null;

    // Listeners are removed in the same order they were set, each before its kept view is dropped.
    versionView.setOnClickListener(null);
    versionView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    sicListView.setOnClickListener(null);
    sicListView = null;
  }
}
