/*
 * Fills a NeedCommentOrderAdapter.ViewHolder's six view fields from one row's views and sets them
 * to null on unbind. The target is cleared on the first unbind, so any later call throws instead
 * of silently doing nothing.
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

public class NeedCommentOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NeedCommentOrderAdapter.ViewHolder target;

  @UiThread
  public NeedCommentOrderAdapter$ViewHolder_ViewBinding(NeedCommentOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the row lacks the id or the view is of another class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    // The two buttons are fetched as plain Views, so any view type can carry these ids.
    target.yellow = Utils.findRequiredView(source, R.id.btn_yellow, "field 'yellow'");
    target.gray = Utils.findRequiredView(source, R.id.btn_gray, "field 'gray'");
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedCommentOrderAdapter.ViewHolder target = this.target;
    // A repeated unbind reaches this throw because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.yellow = null;
    target.gray = null;
    target.price = null;
    target.num = null;
  }
}
