/*
 * Connects the view fields of SellerCodeListAdapter.ViewHolder to the views of one shop code row,
 * and releases them later. The constructor finds each field by id under the source view. unbind
 * nulls them all and throws if called again.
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

public class SellerCodeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind to mark the binding as released.
   */
  private SellerCodeListAdapter.ViewHolder target;

  @UiThread
  public SellerCodeListAdapter$ViewHolder_ViewBinding(SellerCodeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has a different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.defaultV = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'defaultV'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'code'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'copy'", TextView.class);
    // An ImageView, so the adapter can swap the checked and unchecked images.
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerCodeListAdapter.ViewHolder target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.defaultV = null;
    target.code = null;
    target.copy = null;
    target.select = null;
  }
}
