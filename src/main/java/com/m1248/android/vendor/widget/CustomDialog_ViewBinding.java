/*
 * Fills a CustomDialog's button, title, message and container fields from views found under the
 * dialog's root and clears them in unbind. Each lookup fails with an exception if its id is
 * missing or of the wrong type, and unbind throws when the binding was already cleared.
 */
package com.m1248.android.vendor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.base.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
    target.negative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negative'", TextView.class);
    // The container is type-checked as a RelativeLayout, while msgContainer below is kept as a
    // plain View with no type check.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.msgContainer = Utils.findRequiredView(source, R.id.msg_container, "field 'msgContainer'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.positive = null;
    target.negative = null;
    target.container = null;
    target.msgContainer = null;
    target.title = null;
    target.message = null;
  }
}
