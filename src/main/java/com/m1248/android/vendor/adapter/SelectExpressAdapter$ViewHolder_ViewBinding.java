/*
 * Finds the SelectExpressAdapter row's single name TextView by id in the item view and nulls it on
 * unbind. A missing id or a non-TextView makes the lookup throw IllegalStateException. A second
 * unbind also throws, because target is cleared first.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SelectExpressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectExpressAdapter.ViewHolder target;

  @UiThread
  public SelectExpressAdapter$ViewHolder_ViewBinding(SelectExpressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the failure message.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExpressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
