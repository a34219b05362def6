/*
 * Fills a refund row holder's view fields from its inflated item view and clears them again on
 * unbind. The constructor looks up each id under source and casts the view to the field's type.
 * ButterKnife's findRequiredViewAsType throws IllegalStateException if an id is missing or the
 * view has another type. unbind can succeed only once, because it nulls target before clearing the
 * fields, so a second call hits the guard and throws.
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

public class RefundListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundListAdapter.ViewHolder target;

  @UiThread
  public RefundListAdapter$ViewHolder_ViewBinding(RefundListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.shop = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shop'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'spec'", TextView.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'refundPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop = null;
    target.status = null;
    target.price = null;
    target.image = null;
    target.num = null;
    target.title = null;
    target.spec = null;
    target.refundPrice = null;
    target.totalPrice = null;
  }
}
