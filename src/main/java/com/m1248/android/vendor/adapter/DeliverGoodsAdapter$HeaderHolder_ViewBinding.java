/*
 * Binds the eight views of the deliver-goods header into a DeliverGoodsAdapter.HeaderHolder:
 * consignee text, delivery-type radio group, the two sections shown only for normal delivery, and
 * the tracking-number input. unbind nulls them all and may run only once.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class DeliverGoodsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private DeliverGoodsAdapter.HeaderHolder holder;

  @UiThread
  public DeliverGoodsAdapter$HeaderHolder_ViewBinding(DeliverGoodsAdapter.HeaderHolder target, View source) {
    this.holder = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tel'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // The select and number sections are kept as plain Views because the adapter only toggles
    // their visibility.
    target.lySelect = Utils.findRequiredView(source, R.id.ly_select, "field 'lySelect'");
    target.company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'company'", TextView.class);
    target.lyNo = Utils.findRequiredView(source, R.id.ly_no, "field 'lyNo'");
    target.no = Utils.findRequiredViewAsType(source, R.id.et_deliver_no, "field 'no'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the holder already null and throws.
    DeliverGoodsAdapter.HeaderHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.name = null;
    holder.tel = null;
    holder.address = null;
    holder.rgType = null;
    holder.lySelect = null;
    holder.company = null;
    holder.lyNo = null;
    holder.no = null;
  }
}
