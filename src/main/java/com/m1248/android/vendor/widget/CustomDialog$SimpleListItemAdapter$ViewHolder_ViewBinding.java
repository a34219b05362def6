/*
 * Sets the list item holder's text field to the TextView with id text under the item view and
 * clears it in unbind, which throws if called a second time on the same binding.
 */
package com.m1248.android.vendor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.base.R;

public class CustomDialog$SimpleListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomDialog.SimpleListItemAdapter.ViewHolder target;

  @UiThread
  public CustomDialog$SimpleListItemAdapter$ViewHolder_ViewBinding(CustomDialog.SimpleListItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog.SimpleListItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw rather than run again.
    this.target = null;

    target.text = null;
  }
}
