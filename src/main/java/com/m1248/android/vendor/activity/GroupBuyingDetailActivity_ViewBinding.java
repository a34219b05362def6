/*
 * Fills GroupBuyingDetailActivity's drag layout and its delete, left, right and service views from
 * a view tree, and routes a tv_service tap to clickService; unbind reverses both. The fields are
 * written from this separate class, so the activity cannot declare them private.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.widget.pullnext.DragLayout;

/**
 * Binds the drag layout and the bottom bar; tv_service is kept so that unbind can detach its
 * click listener.
 */
public class GroupBuyingDetailActivity_ViewBinding implements Unbinder {
  private GroupBuyingDetailActivity target;

  private View serviceView;

  @UiThread
  public GroupBuyingDetailActivity_ViewBinding(GroupBuyingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyingDetailActivity_ViewBinding(final GroupBuyingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'mDragLayout'", DragLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'clickService'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", TextView.class);
    serviceView = view;
    // The anonymous listener captures target, which is why target is declared final in this
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binder counts as unbound even if a later step
    // in unbind fails.
    this.target = null;

    target.mDragLayout = null;
    target.mTvDelete = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvService = null;

    // Dropping the listener lets the view go without keeping the activity reachable through it.
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
