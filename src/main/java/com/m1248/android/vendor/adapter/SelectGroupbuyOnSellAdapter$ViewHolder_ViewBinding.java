/*
 * Connects the view fields of SelectGroupbuyOnSellAdapter.ViewHolder to the views inside one
 * inflated list row, and later releases them. The constructor looks up every field by resource id
 * within the given source view. unbind drops all of those references and can succeed only once per
 * binding, because a second call finds the target already cleared and throws.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SelectGroupbuyOnSellAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the binding as released.
   */
  private SelectGroupbuyOnSellAdapter.ViewHolder target;

  @UiThread
  public SelectGroupbuyOnSellAdapter$ViewHolder_ViewBinding(SelectGroupbuyOnSellAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout and the holder fields must stay in step.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'selected'", CheckedTextView.class);
    // content is bound as a plain View with no type check, since the adapter only changes its
    // background.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.tv_image_status_tip, "field 'imgTip'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupbuyOnSellAdapter.ViewHolder target = this.target;
    // Rejects a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.selected = null;
    target.content = null;
    target.count = null;
    target.tag = null;
    target.imgTip = null;
    target.tvTip = null;
  }
}
