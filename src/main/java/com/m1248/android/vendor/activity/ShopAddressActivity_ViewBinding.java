/*
 * ButterKnife binding for ShopAddressActivity: it looks up the four address fields and the save
 * button under the given root, routes button clicks to clickSave, and undoes all of this in
 * unbind. The button view is kept in a field so unbind can remove its listener.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.m1248.android.vendor.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  private View view_btn_save;

  @UiThread
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mEtProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'mEtProvince'", EditText.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    view_btn_save = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // handling has gone back through the main loop, so a fast double tap calls clickSave once.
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
    ShopAddressActivity target = this.target;
    // Guards against a second unbind: the target reference is dropped right after, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtProvince = null;
    target.mEtCity = null;
    target.mEtArea = null;
    target.mEtAddress = null;

    // Removing the listener ends the reference the anonymous listener holds from the button back
    // to the activity.
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
