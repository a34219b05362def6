/*
 * Connects the cell's image, title, price and top divider to views found by id under the root
 * view, and clears them again on unbind. A missing id makes construction fail. A binding can be
 * unbound only once.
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

public class ShopDetailHotsGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. It is set to null by unbind, which marks the binding as cleared.
   */
  private ShopDetailHotsGoodsListAdapter.ViewHolder target;

  @UiThread
  public ShopDetailHotsGoodsListAdapter$ViewHolder_ViewBinding(
      ShopDetailHotsGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    // The divider is taken as a plain View, without a type check.
    target.topSplit = Utils.findRequiredView(source, R.id.top_split, "field 'topSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailHotsGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any repeated unbind throw at the check above.
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.topSplit = null;
  }
}
