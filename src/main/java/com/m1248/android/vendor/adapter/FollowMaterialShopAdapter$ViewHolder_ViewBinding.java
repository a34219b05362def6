/*
 * Binds the avatar, name and date views of a followed-shop row to
 * FollowMaterialShopAdapter.ViewHolder, and nulls them again on unbind. unbind may run only once
 * per instance.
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

public class FollowMaterialShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowMaterialShopAdapter.ViewHolder target;

  @UiThread
  public FollowMaterialShopAdapter$ViewHolder_ViewBinding(FollowMaterialShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMaterialShopAdapter.ViewHolder target = this.target;
    // A second unbind on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
  }
}
