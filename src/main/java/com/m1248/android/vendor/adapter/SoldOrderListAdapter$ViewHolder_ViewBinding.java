/*
 * Looks up every view of a sold-order list cell from its inflated root and assigns each one to the
 * matching SoldOrderListAdapter.ViewHolder field. On unbind it nulls each field, so the holder
 * stops referencing the cell's views. The constructor runs on the UI thread and needs a source
 * view that contains all nineteen ids.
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
 * Holds the bound holder until unbind and is null afterwards.
 */
public class SoldOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SoldOrderListAdapter.ViewHolder target;

  /**
   * Any missing id throws during construction with a message naming the field, so a layout change
   * must keep every id listed here.
   */
  @UiThread
  public SoldOrderListAdapter$ViewHolder_ViewBinding(SoldOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'spec'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'refund'", TextView.class);
    target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'btnRefund'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'other'", TextView.class);
    target.gray = Utils.findRequiredViewAsType(source, R.id.btn_gray, "field 'gray'", TextView.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.btn_red, "field 'red'", TextView.class);
    // These six are kept as plain View because the adapter only toggles their visibility.
    target.bigSplit = Utils.findRequiredView(source, R.id.big_split, "field 'bigSplit'");
    target.shop = Utils.findRequiredView(source, R.id.rl_shop, "field 'shop'");
    target.shopSplit = Utils.findRequiredView(source, R.id.split_shop, "field 'shopSplit'");
    target.bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'bottom'");
    target.lyOther = Utils.findRequiredView(source, R.id.ly_other, "field 'lyOther'");
    target.bottomSplit = Utils.findRequiredView(source, R.id.bottom_split, "field 'bottomSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields, so a repeated call fails at the null check
    // instead of unbinding again.
    SoldOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This must null the same fields the constructor assigned, so a field added above needs a
    // matching line here.
    target.shopName = null;
    target.status = null;
    target.icon = null;
    target.name = null;
    target.spec = null;
    target.num = null;
    target.price = null;
    target.totalPrice = null;
    target.refund = null;
    target.btnRefund = null;
    target.other = null;
    target.gray = null;
    target.red = null;
    target.bigSplit = null;
    target.shop = null;
    target.shopSplit = null;
    target.bottom = null;
    target.lyOther = null;
    target.bottomSplit = null;
  }
}
