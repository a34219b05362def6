/*
 * Connects a list cell's widget fields to views looked up by id under the root view, and releases
 * them on unbind. The constructor fills every field at once, so a layout missing any of these ids
 * fails when the holder is built. Each binding can be unbound only once.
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

public class ShopDetailDefaultGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. Unbind sets it to null, and a null value here marks
   * the binding as cleared.
   */
  private ShopDetailDefaultGoodsListAdapter.ViewHolder target;

  @UiThread
  public ShopDetailDefaultGoodsListAdapter$ViewHolder_ViewBinding(
      ShopDetailDefaultGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The typed lookup also checks the view's class, so an id that points to a different widget
    // type fails here as well.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.soldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'soldCount'", TextView.class);
    target.topSplit = Utils.findRequiredView(source, R.id.top_split, "field 'topSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailDefaultGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any second unbind call reaches
    // the check above and throws.
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.soldCount = null;
    target.topSplit = null;
  }
}
