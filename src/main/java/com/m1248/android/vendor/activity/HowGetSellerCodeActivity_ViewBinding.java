/*
 * Binds `mTvTip` of `HowGetSellerCodeActivity` to the `tv_tip` view and clears it again. The
 * one-argument constructor uses the window's decor view as the search root. `unbind` nulls the
 * stored target before clearing the field, so a second call throws `IllegalStateException`.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class HowGetSellerCodeActivity_ViewBinding implements Unbinder {
  private HowGetSellerCodeActivity target;

  @UiThread
  public HowGetSellerCodeActivity_ViewBinding(HowGetSellerCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowGetSellerCodeActivity_ViewBinding(HowGetSellerCodeActivity target, View source) {
    this.target = target;

    // Looks up `tv_tip` and casts it to `TextView`; the lookup is required, so the layout must
    // contain that id.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowGetSellerCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
  }
}
