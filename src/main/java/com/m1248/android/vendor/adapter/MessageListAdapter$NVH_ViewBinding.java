/*
 * Binds the content, image, time and goDetail views of a notice message cell to a
 * MessageListAdapter.NVH holder when constructed, and clears them again in unbind(), which may run
 * only once.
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

public class MessageListAdapter$NVH_ViewBinding implements Unbinder {
  private MessageListAdapter.NVH target;

  @UiThread
  public MessageListAdapter$NVH_ViewBinding(MessageListAdapter.NVH target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the view with this id is missing or is not the expected
    // class.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.goDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'goDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.NVH target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.image = null;
    target.time = null;
    target.goDetail = null;
  }
}
