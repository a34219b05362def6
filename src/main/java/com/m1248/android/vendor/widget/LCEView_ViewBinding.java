/*
 * LCEView_ViewBinding fills five LCEView fields with views found by id inside source, and each
 * lookup requires its view to be present and of the right type. errorIcon and descView are left to
 * LCEView.init. unbind nulls the fields and drops the target.
 */
package com.m1248.android.vendor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.base.R;

public class LCEView_ViewBinding implements Unbinder {
  private LCEView target;

  @UiThread
  public LCEView_ViewBinding(LCEView target) {
    // The target itself is searched when no separate source view is given.
    this(target, target);
  }

  @UiThread
  public LCEView_ViewBinding(LCEView target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mRefreshButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LCEView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTvMessage = null;
    target.errorView = null;
    target.loadingView = null;
    target.mRefreshButton = null;
  }
}
