/*
 * ButterKnife view binding for SecKillDetailActivity: the constructor finds the required tv_share
 * view, stores it in mTvShare and routes its clicks to clickShare through a debouncing listener;
 * unbind undoes both and may run only once.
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

public class SecKillDetailActivity_ViewBinding implements Unbinder {
  private SecKillDetailActivity target;

  private View viewTvShare;

  @UiThread
  public SecKillDetailActivity_ViewBinding(SecKillDetailActivity target) {
    // The one-argument form looks up views from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillDetailActivity_ViewBinding(final SecKillDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'clickShare'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillDetailActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;

    // Clearing the listener drops the click handler's reference to the activity.
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
