/*
 * Wires a goods management row. The constructor stores the holder and fills its nine view fields
 * from the row view: image, title, price, stock and five action texts. unbind clears the reference
 * and all nine fields, leaving the holder without views. Only one unbind per binding is allowed.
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

/**
 * Assigns the ViewHolder fields from list_cell_goods_manager by id.
 */
public class GoodsManagerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsManagerListAdapter.ViewHolder target;

  @UiThread
  public GoodsManagerListAdapter$ViewHolder_ViewBinding(GoodsManagerListAdapter.ViewHolder target, View source) {
    // target is kept so unbind can clear the same holder.
    this.target = target;

    // Each lookup searches source, the row view, and throws with the quoted field name if the id
    // is absent or the view is not of the requested type.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stock'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'edit'", TextView.class);
    target.soldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'soldOut'", TextView.class);
    target.putaway = Utils.findRequiredViewAsType(source, R.id.tv_putaway, "field 'putaway'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'delete'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagerListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.image = null;
    target.title = null;
    target.price = null;
    target.stock = null;
    target.edit = null;
    target.soldOut = null;
    target.putaway = null;
    target.delete = null;
    target.share = null;
  }
}
