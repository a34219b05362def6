/*
 * Binds the five views of a goods row (name, icon, price, count, spec) into a
 * DeliverGoodsAdapter.GoodsHolder by resource id. Each lookup throws, naming the field, if its
 * view is missing or of the wrong type.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class DeliverGoodsAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private DeliverGoodsAdapter.GoodsHolder holder;

  @UiThread
  public DeliverGoodsAdapter$GoodsHolder_ViewBinding(DeliverGoodsAdapter.GoodsHolder target, View source) {
    this.holder = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'spec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder reference is cleared before the fields, so calling unbind a second time throws
    // rather than clearing twice.
    DeliverGoodsAdapter.GoodsHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.name = null;
    holder.icon = null;
    holder.price = null;
    holder.count = null;
    holder.spec = null;
  }
}
