/*
 * Binds six views of DiscoverProxyShopV2Activity by id into its fields: the logo, three header
 * texts, the tab bar and the pager. unbind clears those fields again. A binding can be unbound
 * only once, because the first call sets the target to null and a second call throws.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the shop header, the tab bar and the pager of DiscoverProxyShopV2Activity.
 */
public class DiscoverProxyShopV2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only so that unbind can reach it. It becomes null after unbind, which marks
   * this binding as used up.
   */
  private DiscoverProxyShopV2Activity target;

  @UiThread
  public DiscoverProxyShopV2Activity_ViewBinding(DiscoverProxyShopV2Activity target) {
    // With only the activity given, the lookups search under the window's decor view, so they
    // reach every view the activity has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverProxyShopV2Activity_ViewBinding(DiscoverProxyShopV2Activity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view there has another
    // type, and the error names the field.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverProxyShopV2Activity target = this.target;
    // This check makes a second unbind call fail instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvName = null;
    target.mTvIntroduce = null;
    target.mTvDesc = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
