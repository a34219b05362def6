/*
 * Binds IdentityActivity's partner and non-partner panels, its identity label and its QR image,
 * and sends btn_apply taps to clickApply. applyView holds the button only so unbind can remove
 * that listener.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  private View applyView;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    // The two panels are typed as plain View in the activity, so no cast check is needed, but
    // findRequiredView still fails when the id is absent.
    target.mLyPartner = Utils.findRequiredView(source, R.id.ly_partner, "field 'mLyPartner'");
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mLyNotPartner = Utils.findRequiredView(source, R.id.ly_not_partner, "field 'mLyNotPartner'");
    // btn_apply has no field of its own; it is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'clickApply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyPartner = null;
    target.mTvIdentity = null;
    target.mIvQrCode = null;
    target.mLyNotPartner = null;

    // Removing the listener drops the reference to target that the anonymous class holds.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
