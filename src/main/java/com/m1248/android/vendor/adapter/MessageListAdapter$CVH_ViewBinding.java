/*
 * Binds the ten views of a coupon message cell to the fields of a MessageListAdapter.CVH holder,
 * looking each one up by id in the cell view when the binding is built. unbind() later nulls every
 * field so the holder stops referencing views, and it may run only once per binding.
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

public class MessageListAdapter$CVH_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private MessageListAdapter.CVH target;

  @UiThread
  public MessageListAdapter$CVH_ViewBinding(MessageListAdapter.CVH target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from source. The typed
    // lookups also throw on a view of another class, so the layout must contain all ten ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'value'", TextView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'extra'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.earn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'earn'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.goDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'goDetail'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.lyEarn = Utils.findRequiredView(source, R.id.ly_earn, "field 'lyEarn'");
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.CVH target = this.target;
    // Calling unbind twice throws here. The target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.value = null;
    target.extra = null;
    target.date = null;
    target.earn = null;
    target.content = null;
    target.goDetail = null;
    target.title = null;
    target.lyEarn = null;
    target.time = null;
  }
}
