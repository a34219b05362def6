/*
 * Binds the image, title, price, sold-count and two divider views of a ShopDetailGoodsListAdapter
 * row into its ViewHolder fields, and nulls them in unbind. The typed lookups cast to ImageView or
 * TextView. The two dividers are fetched as plain Views, since only their visibility is needed.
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

public class ShopDetailGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here means bindings were
   * already released.
   */
  private ShopDetailGoodsListAdapter.ViewHolder holder;

  @UiThread
  public ShopDetailGoodsListAdapter$ViewHolder_ViewBinding(ShopDetailGoodsListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a view of another type makes these lookups throw during holder construction.
    holder.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    holder.soldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'soldCount'", TextView.class);
    holder.topSplit = Utils.findRequiredView(source, R.id.top_split, "field 'topSplit'");
    holder.bottomSplit = Utils.findRequiredView(source, R.id.bottom_split, "field 'bottomSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailGoodsListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
    holder.title = null;
    holder.price = null;
    holder.soldCount = null;
    holder.topSplit = null;
    holder.bottomSplit = null;
  }
}
