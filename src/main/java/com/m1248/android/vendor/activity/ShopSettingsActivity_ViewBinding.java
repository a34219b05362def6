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

/**
 * Holds the activity between construction and unbind, as the only link from the bound views back
 * to it.
 */
public class ShopSettingsActivity_ViewBinding implements Unbinder {
  private ShopSettingsActivity target;

  /**
   * Each view_ field keeps the row that got a click listener, so unbind can remove that listener
   * later.
   */
  private View view_ly_logo;

  private View view_ly_name;

  private View view_ly_introduce;

  private View view_ly_address;

  private View view_ly_offline_address;

  private View view_ly_qr_code;
  private View view_ly_template;

  @UiThread
  public ShopSettingsActivity_ViewBinding(ShopSettingsActivity target) {
    // The window's decor view is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSettingsActivity_ViewBinding(final ShopSettingsActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable row before its reference is copied into its own
    // field.
    View view;
    // findRequiredViewAsType throws when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
    target.mIvWechatCard = Utils.findRequiredViewAsType(source, R.id.iv_wechat_card, "field 'mIvWechatCard'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvOfflineAddress = Utils.findRequiredViewAsType(source, R.id.tv_offline_address, "field 'mTvOfflineAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_logo, "method 'clickEdit'");
    view_ly_logo = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    // The name row and, below, the introduction row call the same clickEdit handler as the logo
    // row.
    view = Utils.findRequiredView(source, R.id.ly_name, "method 'clickEdit'");
    view_ly_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_introduce, "method 'clickEdit'");
    view_ly_introduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    // The address, offline address, template and QR code rows each map to their own handler.
    view = Utils.findRequiredView(source, R.id.ly_address, "method 'clickAddress'");
    view_ly_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_offline_address, "method 'clickOfflineAddress'");
    view_ly_offline_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOfflineAddress();
      }
    });
    // The template row opens the template screen for a result.
    view = Utils.findRequiredView(source, R.id.ly_template, "method 'clickTemplate'");
    view_ly_template = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qr_code, "method 'clickQrCode'");
    view_ly_qr_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSettingsActivity target = this.target;
    // target is nulled on the first call, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.mIvLogo = null;
    target.mTvName = null;
    target.mTvIntroduce = null;
    target.mIvTopBg = null;
    target.mIvWechatCard = null;
    target.mTvAddress = null;
    target.mTvOfflineAddress = null;

    // Each listener is removed before its reference is dropped, so the rows no longer reach this
    // binding or the activity.
    view_ly_logo.setOnClickListener(null);
    view_ly_logo = null;
    view_ly_name.setOnClickListener(null);
    view_ly_name = null;
    view_ly_introduce.setOnClickListener(null);
    view_ly_introduce = null;
    view_ly_address.setOnClickListener(null);
    view_ly_address = null;
    view_ly_offline_address.setOnClickListener(null);
    view_ly_offline_address = null;
    view_ly_qr_code.setOnClickListener(null);
    view_ly_qr_code = null;
    view_ly_template.setOnClickListener(null);
    view_ly_template = null;
  }
}
