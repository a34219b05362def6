/*
 * ButterKnife view binding for SecKillGoodsDetailActivity. The constructor binds ten required
 * views by id to the activity's fields, casting each to its field's type. It then finds iv_close
 * and routes its clicks to clickFinish through a debouncing listener. unbind nulls those fields
 * and the click listener, and a second call throws. A layout that lacks any of these ids makes the
 * required-view lookup fail during binding.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.widget.CountDownTimerView;
import com.tmall.ultraviewpager.UltraViewPager;

public class SecKillGoodsDetailActivity_ViewBinding implements Unbinder {
  private SecKillGoodsDetailActivity target;

  private View viewIvClose;

  @UiThread
  public SecKillGoodsDetailActivity_ViewBinding(SecKillGoodsDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillGoodsDetailActivity_ViewBinding(final SecKillGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // rlPreview is a plain View, so it is found without a typed lookup.
    target.rlPreview = Utils.findRequiredView(source, R.id.rl_preview, "field 'rlPreview'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'mViewPager'", UltraViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'mTvOrgPrice'", TextView.class);
    target.mTvMinusPrice = Utils.findRequiredViewAsType(source, R.id.tv_minus_price, "field 'mTvMinusPrice'", TextView.class);
    target.mTvMinusCount = Utils.findRequiredViewAsType(source, R.id.tv_minus_count, "field 'mTvMinusCount'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CountDownTimerView.class);
    target.mTvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_status_label, "field 'mTvStatusLabel'", TextView.class);
    // iv_close has no field; only its click handler is bound, so the view is kept in viewIvClose
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickFinish'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillGoodsDetailActivity target = this.target;
    // The first unbind sets target to null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPreview = null;
    target.mWebView = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvOrgPrice = null;
    target.mTvMinusPrice = null;
    target.mTvMinusCount = null;
    target.timer = null;
    target.mTvStatusLabel = null;

    // Clearing the listener drops the click handler's reference to the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
