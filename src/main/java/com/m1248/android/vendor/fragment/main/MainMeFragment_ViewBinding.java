/*
 * Connects a MainMeFragment to the views in its inflated layout using the Butter Knife library.
 * The constructor looks up each required view by id, stores some of them in the fragment's fields,
 * and attaches click listeners that forward to the fragment's handler methods. Every view that
 * gets a listener is also kept in a field of this class so that unbind can detach it later. The
 * constructor must run once after the layout exists, and unbind can be called only once after
 * that.
 */
package com.m1248.android.vendor.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.widget.DampingScrollView;
import com.m1248.android.vendor.widget.LayoutImageView;

public class MainMeFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, and unbind checks it before doing any work.
   */
  private MainMeFragment target;

  /**
   * These view fields are never read for clicks; they exist only so unbind can remove each
   * listener it set.
   */
  private View ivAvatarView;

  private View lyCodeView;

  private View lyBindView;

  private View lyWholesaleOrderView;

  private View lyAddressView;

  private View lyServiceView;

  private View lySettingsView;

  private View lyInfoView;

  private View lyOrderAllView;

  private View tvOrderDfkView;

  private View tvOrderDfhView;

  private View tvOrderYfhView;

  /**
   * Any id missing from source makes findRequiredView throw, so the layout must contain every view
   * listed below.
   */
  @UiThread
  public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'clickAvatar'");
    // castView checks the view that was already found, so an avatar that is not an ImageView fails
    // here rather than at first use.
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap calls clickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAvatar();
      }
    });
    // The nickname view is only stored; it gets no listener and has no matching field here for
    // unbind.
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_code, "field 'lyCode' and method 'clickCode'");
    // lyCode is stored as a plain View, so no cast check is made.
    target.lyCode = view;
    lyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCode();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", DampingScrollView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", LayoutImageView.class);
    // status is also kept as an untyped View.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    // From here on the views only trigger fragment methods and are not stored on the fragment;
    // this class holds the sole reference.
    view = Utils.findRequiredView(source, R.id.ly_bind, "method 'clickBind'");
    lyBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wholesale_order, "method 'clickWholesaleOrder'");
    lyWholesaleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWholesaleOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_address, "method 'clickAddress'");
    lyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_service, "method 'clickService'");
    lyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_settings, "method 'clickSettings'");
    lySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_info, "method 'clickInfo'");
    lyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_order_all, "method 'clickOrderAll'");
    lyOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrderAll();
      }
    });
    // The three order views each call their own handler, so each tap opens a different order list.
    view = Utils.findRequiredView(source, R.id.tv_order_dfk, "method 'clickOrderDFK'");
    tvOrderDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrderDFK();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_dfh, "method 'clickOrderDFH'");
    tvOrderDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrderDFH();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_yfh, "method 'clickOrderYFH'");
    tvOrderYfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrderYFH();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fragment keeps its views and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMeFragment target = this.target;
    // A second unbind reaches here with a null target and throws instead of failing on the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be released after the fragment's layout is torn down.
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.lyCode = null;
    target.scroll = null;
    target.mIvBg = null;
    target.status = null;

    // Each listener captured the fragment, so removing it breaks the reference from the view back
    // to the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    lyCodeView.setOnClickListener(null);
    lyCodeView = null;
    lyBindView.setOnClickListener(null);
    lyBindView = null;
    lyWholesaleOrderView.setOnClickListener(null);
    lyWholesaleOrderView = null;
    lyAddressView.setOnClickListener(null);
    lyAddressView = null;
    lyServiceView.setOnClickListener(null);
    lyServiceView = null;
    lySettingsView.setOnClickListener(null);
    lySettingsView = null;
    lyInfoView.setOnClickListener(null);
    lyInfoView = null;
    lyOrderAllView.setOnClickListener(null);
    lyOrderAllView = null;
    tvOrderDfkView.setOnClickListener(null);
    tvOrderDfkView = null;
    tvOrderDfhView.setOnClickListener(null);
    tvOrderDfhView = null;
    tvOrderYfhView.setOnClickListener(null);
    tvOrderYfhView = null;
  }
}
