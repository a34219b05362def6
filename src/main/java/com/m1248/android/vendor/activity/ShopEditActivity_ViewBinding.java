/*
 * ButterKnife binding for ShopEditActivity. It injects the logo image and the two text fields,
 * wires the logo row to clickLogo and the save button to clickSave, and releases everything in
 * unbind. Each clickable view is kept in its own field so its listener can be removed later, and
 * unbind may run only once.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.m1248.android.vendor.R;

public class ShopEditActivity_ViewBinding implements Unbinder {
  private ShopEditActivity target;

  private View view_ly_logo;

  private View view_btn_save;

  @UiThread
  public ShopEditActivity_ViewBinding(ShopEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEditActivity_ViewBinding(final ShopEditActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEtIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ly_logo, "method 'clickLogo'");
    view_ly_logo = view;
    // Debounced, so a double tap opens the image picker once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEditActivity target = this.target;
    // Throws on a second call, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mEtName = null;
    target.mEtIntroduce = null;

    // Each anonymous listener holds the final target, so the listeners are removed to cut the link
    // from these views back to the activity.
    view_ly_logo.setOnClickListener(null);
    view_ly_logo = null;
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
