/*
 * Connects SellerCodeListActivityV2 to its layout: finds the required tv_add view, stores it as
 * mTvAdd and routes its clicks to clickAdd; unbind drops the field and the listener.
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

public class SellerCodeListActivityV2_ViewBinding implements Unbinder {
  private SellerCodeListActivityV2 target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's field is cleared.
   */
  private View addView;

  @UiThread
  public SellerCodeListActivityV2_ViewBinding(SellerCodeListActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerCodeListActivityV2_ViewBinding(final SellerCodeListActivityV2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'clickAdd'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    addView = view;
    // DebouncingOnClickListener drops a second click that arrives before the re-enable posted
    // after the first one has run, so one quick double tap does not call clickAdd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerCodeListActivityV2 target = this.target;
    // A second unbind throws rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
