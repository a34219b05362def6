/*
 * Looks up the wholesale team-buy dialog's price, title, icon, quantity, stock and buy-button
 * views by id under a root view and stores them in the dialog's fields. It also routes clicks on
 * the buy, hide, plus and minus views to the dialog's matching methods. unbind reverses both steps
 * and may run only once per binding.
 */
package com.m1248.android.vendor.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class WholesaleTeamBuyDialog_ViewBinding implements Unbinder {
  private WholesaleTeamBuyDialog target;

  /**
   * The four click views are kept here only so unbind can remove their listeners after the dialog
   * fields are cleared.
   */
  private View buyButtonView;

  private View hideView;

  private View plusView;

  private View minusView;

  @UiThread
  public WholesaleTeamBuyDialog_ViewBinding(WholesaleTeamBuyDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // contain these ids when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholesaleTeamBuyDialog_ViewBinding(final WholesaleTeamBuyDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    // The buy button is fetched once as a plain View because it serves both as the mBtnBuy field
    // and as the click source; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_dialog_buy, "field 'mBtnBuy' and method 'clickBuy'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_dialog_buy, "field 'mBtnBuy'", Button.class);
    buyButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread has moved on, so a quick double tap calls clickBuy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_hide, "method 'hideBuy'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'clickPlus'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'clickMinus'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMinus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WholesaleTeamBuyDialog target = this.target;
    // Nulling target first makes a second unbind fail here with IllegalStateException instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mTvNum = null;
    target.mTvStock = null;
    target.mBtnBuy = null;

    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;
  }
}
