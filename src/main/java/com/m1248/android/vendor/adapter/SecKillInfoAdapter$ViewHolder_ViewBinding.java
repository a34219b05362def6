/*
 * ButterKnife binding for the seckill event cell. The constructor fills five holder fields by id,
 * and unbind clears them once; a second call throws IllegalStateException.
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

public class SecKillInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecKillInfoAdapter.ViewHolder target;

  @UiThread
  public SecKillInfoAdapter$ViewHolder_ViewBinding(SecKillInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view type throws here; the quoted field name is only used in that
    // message.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.image = null;
    target.name = null;
    target.title = null;
    target.time = null;
    target.status = null;
  }
}
