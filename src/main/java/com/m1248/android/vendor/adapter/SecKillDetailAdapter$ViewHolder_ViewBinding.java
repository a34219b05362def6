/*
 * Wires a seckill goods row holder to its layout views and releases them on unbind. The
 * constructor resolves twelve ids under source: topSplit, top and bottomTip stay plain Views, and
 * the rest are cast to ImageView, TextView or the app's CountDownTimerView. A missing id or a
 * wrong type makes the lookup throw IllegalStateException. unbind nulls target before the fields,
 * so it can succeed only once.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.widget.CountDownTimerView;

public class SecKillDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecKillDetailAdapter.ViewHolder target;

  @UiThread
  public SecKillDetailAdapter$ViewHolder_ViewBinding(SecKillDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topSplit = Utils.findRequiredView(source, R.id.top_split, "field 'topSplit'");
    target.top = Utils.findRequiredView(source, R.id.ly_top, "field 'top'");
    target.bottomTip = Utils.findRequiredView(source, R.id.tv_bottom_tip, "field 'bottomTip'");
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The layout must hold a CountDownTimerView under this id, because the adapter calls its
    // countdown methods directly.
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CountDownTimerView.class);
    target.minusPrice = Utils.findRequiredViewAsType(source, R.id.tv_minus_price, "field 'minusPrice'", TextView.class);
    target.minusCount = Utils.findRequiredViewAsType(source, R.id.tv_minus_count, "field 'minusCount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.orgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'orgPrice'", TextView.class);
    target.proxyEarn = Utils.findRequiredViewAsType(source, R.id.tv_proxy_earn, "field 'proxyEarn'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillDetailAdapter.ViewHolder target = this.target;
    // Stops a second unbind, since the holder fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topSplit = null;
    target.top = null;
    target.bottomTip = null;
    target.image = null;
    target.title = null;
    target.timer = null;
    target.minusPrice = null;
    target.minusCount = null;
    target.price = null;
    target.orgPrice = null;
    target.proxyEarn = null;
    target.status = null;
  }
}
