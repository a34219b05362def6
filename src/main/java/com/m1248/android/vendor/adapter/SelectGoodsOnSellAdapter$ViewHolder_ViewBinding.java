/*
 * Resolves the eight views of a SelectGoodsOnSellAdapter row from its item view and nulls them on
 * unbind. Seven are cast to ImageView or TextView, while item stays a plain View. Lookups throw
 * IllegalStateException when an id is missing or has the wrong type, and unbind works only once
 * because it clears target before the fields.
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

public class SelectGoodsOnSellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectGoodsOnSellAdapter.ViewHolder target;

  @UiThread
  public SelectGoodsOnSellAdapter$ViewHolder_ViewBinding(SelectGoodsOnSellAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'check'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.soldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'soldCount'", TextView.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.tv_image_status_tip, "field 'imgTip'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
    // item is the row root whose background the adapter switches between the gray color and the
    // normal list drawable.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsOnSellAdapter.ViewHolder target = this.target;
    // A null target means the fields were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.image = null;
    target.title = null;
    target.price = null;
    target.soldCount = null;
    target.imgTip = null;
    target.tvTip = null;
    target.item = null;
  }
}
