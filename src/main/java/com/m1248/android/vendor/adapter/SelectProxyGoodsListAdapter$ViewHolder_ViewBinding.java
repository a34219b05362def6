/*
 * Connects the view fields of SelectProxyGoodsListAdapter.ViewHolder to the views of one inflated
 * goods row, and releases them again. The constructor resolves each field by resource id under the
 * source view. unbind clears all of them and can succeed only once, because a later call finds no
 * target and throws.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SelectProxyGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind to mark the binding as released.
   */
  private SelectProxyGoodsListAdapter.ViewHolder target;

  @UiThread
  public SelectProxyGoodsListAdapter$ViewHolder_ViewBinding(SelectProxyGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the field, when the id is absent from the row layout or the view has
    // a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.conPrice = Utils.findRequiredViewAsType(source, R.id.tv_consignment_price, "field 'conPrice'", TextView.class);
    target.conPriceLb = Utils.findRequiredViewAsType(source, R.id.tv_consignment_price_lb, "field 'conPriceLb'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.opt = Utils.findRequiredViewAsType(source, R.id.tv_opt, "field 'opt'", TextView.class);
    // Typed as LinearLayout because the adapter adds and removes per-spec rows in it.
    target.lySpecContainer = Utils.findRequiredViewAsType(source, R.id.ly_spec_container, "field 'lySpecContainer'", LinearLayout.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'expand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProxyGoodsListAdapter.ViewHolder target = this.target;
    // Prevents a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.conPrice = null;
    target.conPriceLb = null;
    target.price = null;
    target.opt = null;
    target.lySpecContainer = null;
    target.expand = null;
  }
}
