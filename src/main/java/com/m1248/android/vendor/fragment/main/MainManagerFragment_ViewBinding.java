/*
 * Connects a MainManagerFragment to its inflated layout. The constructor stores the status spacer
 * into the fragment and wires debounced click listeners on the four entry views to the matching
 * click methods. unbind nulls the spacer field and detaches all four listeners, and can succeed
 * only once.
 */
package com.m1248.android.vendor.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class MainManagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which makes a repeated unbind throw.
   */
  private MainManagerFragment target;

  /**
   * Held only so unbind can remove their listeners; the fragment has no fields for these four
   * entries.
   */
  private View goodsManagerView;
  private View saleOrderView;
  private View shopSettingsView;
  private View clientListView;

  @UiThread
  public MainManagerFragment_ViewBinding(final MainManagerFragment target, View source) {
    this.target = target;

    // status is the only view written into the fragment; the other lookups exist only to attach
    // clicks.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    goodsManagerView = Utils.findRequiredView(source, R.id.tv_goods_manager, "method 'clickGoodsManager'");
    // Debounced so that a tap arriving while another is still being dispatched is dropped and the
    // target screen is not opened twice.
    goodsManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoodsManager();
      }
    });
    saleOrderView = Utils.findRequiredView(source, R.id.tv_sale_order, "method 'clickSaleOrder'");
    saleOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaleOrder();
      }
    });
    shopSettingsView = Utils.findRequiredView(source, R.id.tv_shop_settings, "method 'clickShopSettings'");
    shopSettingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShopSettings();
      }
    });
    clientListView = Utils.findRequiredView(source, R.id.tv_client_list, "method 'clickClientList'");
    clientListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClientList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainManagerFragment target = this.target;
    // Clearing twice is refused with an exception rather than ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.status = null;

    // Listeners are cleared so the views stop referencing the anonymous classes that capture the
    // fragment.
    goodsManagerView.setOnClickListener(null);
    goodsManagerView = null;
    saleOrderView.setOnClickListener(null);
    saleOrderView = null;
    shopSettingsView.setOnClickListener(null);
    shopSettingsView = null;
    clientListView.setOnClickListener(null);
    clientListView = null;
  }
}
