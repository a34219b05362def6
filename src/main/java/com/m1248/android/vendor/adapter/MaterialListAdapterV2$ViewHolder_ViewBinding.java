/*
 * Connects a MaterialListAdapterV2.ViewHolder's fields to the views inside one list row, and later
 * detaches them. The constructor looks up each view by id in the source row and stores it on the
 * holder. unbind then sets those same fields to null and drops the holder reference. Each binding
 * can be unbound only once, because a second call finds the target already cleared and throws.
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
import com.m1248.android.vendor.widget.MultiImageView;

public class MaterialListAdapterV2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder while it is bound and becomes null after unbind; the second-call check
   * depends on that null.
   */
  private MaterialListAdapterV2.ViewHolder target;

  @UiThread
  public MaterialListAdapterV2$ViewHolder_ViewBinding(MaterialListAdapterV2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id, or if that view is not of the
    // requested class. A layout missing any of these ids therefore fails here rather than with a
    // null later. The quoted string names the field in that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'video'", TextView.class);
    target.videoLink = Utils.findRequiredViewAsType(source, R.id.tv_video_link, "field 'videoLink'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multi_image, "field 'multiImageView'", MultiImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'productPrice'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'productTitle'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'productImage'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'share'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'favorite'", TextView.class);
    // Looked up as a plain View with no type check, so any kind of view can carry this id.
    target.product = Utils.findRequiredView(source, R.id.ly_product, "field 'product'");
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListAdapterV2.ViewHolder target = this.target;
    // Calling unbind a second time lands here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent even if a later step fails.
    this.target = null;

    // Nulls every field set in the constructor, so the holder no longer keeps the row's views
    // reachable.
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.video = null;
    target.videoLink = null;
    target.multiImageView = null;
    target.productPrice = null;
    target.productTitle = null;
    target.productImage = null;
    target.share = null;
    target.favorite = null;
    target.product = null;
    target.tag = null;
  }
}
