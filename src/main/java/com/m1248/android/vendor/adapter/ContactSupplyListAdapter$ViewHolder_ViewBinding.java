/*
 * Binds the four views of a contact-supply row into a ContactSupplyListAdapter.ViewHolder by
 * resource id, and clears them again in unbind. Each lookup fails at once with an exception naming
 * the field if the view is missing or has the wrong type.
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

public class ContactSupplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactSupplyListAdapter.ViewHolder holder;

  @UiThread
  public ContactSupplyListAdapter$ViewHolder_ViewBinding(ContactSupplyListAdapter.ViewHolder target, View source) {
    this.holder = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    // The contact field is a plain View, so it is found without a type cast; any view under that
    // id will do.
    target.contact = Utils.findRequiredView(source, R.id.tv_contact, "field 'contact'");
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once: the holder reference is cleared first, so a second call throws
    // instead of silently doing nothing.
    ContactSupplyListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.avatar = null;
    holder.name = null;
    holder.contact = null;
    holder.desc = null;
  }
}
