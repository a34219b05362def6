/*
 * Connects ConsignmentSettingsActivity's view fields and its submit click to the inflated layout,
 * and undoes that link on unbind. The constructors look up every view by id; the one-argument form
 * searches the activity's decor view. unbind nulls the fields, detaches the click listener and may
 * run only once.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ConsignmentSettingsActivity_ViewBinding implements Unbinder {
  private ConsignmentSettingsActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View viewSubmit;

  @UiThread
  public ConsignmentSettingsActivity_ViewBinding(ConsignmentSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsignmentSettingsActivity_ViewBinding(final ConsignmentSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here with a
    // message naming the field.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLySingle = Utils.findRequiredView(source, R.id.ly_single, "field 'mLySingle'");
    target.mLyMulti = Utils.findRequiredView(source, R.id.ly_multi, "field 'mLyMulti'");
    target.mLyContainer = Utils.findRequiredViewAsType(source, R.id.ly_container, "field 'mLyContainer'", LinearLayout.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mLyPrice = Utils.findRequiredView(source, R.id.ly_price, "field 'mLyPrice'");
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickSubmit'");
    viewSubmit = view;
    // The debouncing listener drops repeat clicks that arrive together, so one tap triggers one
    // clickSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsignmentSettingsActivity target = this.target;
    // A null target means unbind already ran; a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
    target.mLySingle = null;
    target.mLyMulti = null;
    target.mLyContainer = null;
    target.mEtPrice = null;
    target.mLyPrice = null;
    target.mTvPrice = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
