/*
 * Finds the eight views of one address-list row under the row view and assigns them to the
 * holder's fields; unbind nulls the same eight fields and throws IllegalStateException on a second
 * call.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ViewHolder target;

  @UiThread
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.def = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'def'", TextView.class);
    target.nameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'nameTel'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    // edit, empty and del are fetched with the untyped findRequiredView, so they only have to
    // exist, not be any particular view class.
    target.edit = Utils.findRequiredView(source, R.id.tv_edit, "field 'edit'");
    // The selected field must be a CheckBox; a view of another type under cb_select makes the
    // lookup fail.
    target.selected = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'selected'", CheckBox.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.defaultView = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'defaultView'", TextView.class);
    target.del = Utils.findRequiredView(source, R.id.tv_delete, "field 'del'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.def = null;
    target.nameTel = null;
    target.address = null;
    target.edit = null;
    target.selected = null;
    target.empty = null;
    target.defaultView = null;
    target.del = null;
  }
}
