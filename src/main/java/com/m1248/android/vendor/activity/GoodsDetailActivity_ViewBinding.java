/*
 * Wires GoodsDetailActivity to its layout. It looks up eighteen views by id into the activity's
 * fields, and sets click listeners on seven views that call the activity's click methods. When
 * only the activity is given, the lookups search under its decor view. unbind clears the fields,
 * detaches each listener and drops the stored views. It can run once; a second call throws
 * IllegalStateException.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the tabs, the goods views and the bottom bar of GoodsDetailActivity and their clicks;
 * unbind reverses it.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private GoodsDetailActivity target;
  /**
   * Each view that gets a listener is kept here so that unbind can detach the listener later.
   */
  private View viewTvTabGoods;
  private View viewTvTabComment;
  private View viewTvShelf;
  private View viewTvDelete;
  private View viewTvCancelConsignment;
  private View viewTvContact;
  private View viewTvPoster;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTabGoods = Utils.findRequiredViewAsType(source, R.id.tv_tab_goods, "field 'mTvTabGoods'", TextView.class);
    target.mTvTabComment = Utils.findRequiredViewAsType(source, R.id.tv_tab_comment, "field 'mTvTabComment'", TextView.class);
    // Looked up as plain View, with no type check, because the activity declares these fields as
    // View.
    target.mSvGoods = Utils.findRequiredView(source, R.id.sv_goods, "field 'mSvGoods'");
    target.mFlComment = Utils.findRequiredView(source, R.id.fl_comment, "field 'mFlComment'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'mTvOrgPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mLySku = Utils.findRequiredViewAsType(source, R.id.ly_sku, "field 'mLySku'", LinearLayout.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mLyBottom = Utils.findRequiredView(source, R.id.ly_bottom, "field 'mLyBottom'");
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvCancelConsignment = Utils.findRequiredViewAsType(source, R.id.tv_cancel_consignment, "field 'mTvCancelConsignment'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvShelf = Utils.findRequiredViewAsType(source, R.id.tv_shelf, "field 'mTvShelf'", TextView.class);
    // The same id is looked up again for its listener. The message names the method, so a missing
    // view points to the click handler.
    view = Utils.findRequiredView(source, R.id.tv_tab_goods, "method 'clickTabGoods'");
    viewTvTabGoods = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run after
    // a previous click, so a fast double tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_comment, "method 'clickTabComment'");
    viewTvTabComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shelf, "method 'clickShelf'");
    viewTvShelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShelf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'clickDelete'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_consignment, "method 'clickCancelConsignment'");
    viewTvCancelConsignment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelConsignment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'clickContact'");
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContact();
      }
    });
    // tv_poster has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_poster, "method 'clickPoster'");
    viewTvPoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPoster();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.mTvTabGoods = null;
    target.mTvTabComment = null;
    target.mSvGoods = null;
    target.mFlComment = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvOrgPrice = null;
    target.mTvStatus = null;
    target.mTvStock = null;
    target.mTvShopName = null;
    target.mLySku = null;
    target.mTvDescription = null;
    target.mLyBottom = null;
    target.mTvContact = null;
    target.mTvCancelConsignment = null;
    target.mTvDelete = null;
    target.mTvShelf = null;

    // Each listener holds the activity through the anonymous class, so listeners are removed
    // before the view references are dropped.
    viewTvTabGoods.setOnClickListener(null);
    viewTvTabGoods = null;
    viewTvTabComment.setOnClickListener(null);
    viewTvTabComment = null;
    viewTvShelf.setOnClickListener(null);
    viewTvShelf = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvCancelConsignment.setOnClickListener(null);
    viewTvCancelConsignment = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvPoster.setOnClickListener(null);
    viewTvPoster = null;
  }
}
