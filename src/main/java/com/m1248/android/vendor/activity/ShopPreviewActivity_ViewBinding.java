/*
 * Binds the preview screen's goods RecyclerView into the activity's mRvGoods field on
 * construction, searching the window's decor view unless another root is given. unbind clears that
 * field. A second unbind throws IllegalStateException, because the target is nulled on the first
 * call.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ShopPreviewActivity_ViewBinding implements Unbinder {
  private ShopPreviewActivity target;

  @UiThread
  public ShopPreviewActivity_ViewBinding(ShopPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPreviewActivity_ViewBinding(ShopPreviewActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when rv_goods is missing from
    // the layout.
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
  }
}
