/*
 * Connects the cell's image, title, price and two divider views to views found by id under the
 * root view, and nulls them on unbind. A layout missing any of the five ids fails when the binding
 * is constructed. A second unbind throws.
 */
package com.m1248.android.vendor.adapter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ShopDetailFoodsGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. A null value here means unbind has already run.
   */
  private ShopDetailFoodsGoodsListAdapter.ViewHolder target;

  @UiThread
  public ShopDetailFoodsGoodsListAdapter$ViewHolder_ViewBinding(
      ShopDetailFoodsGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.topSplit = Utils.findRequiredView(source, R.id.top_split, "field 'topSplit'");
    // The bottom divider is looked up as a plain View, so no type check applies to it.
    target.bottomSplit = Utils.findRequiredView(source, R.id.bottom_split, "field 'bottomSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailFoodsGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.topSplit = null;
    target.bottomSplit = null;
  }
}
