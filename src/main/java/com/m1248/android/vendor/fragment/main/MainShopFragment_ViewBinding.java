/*
 * Wires a MainShopFragment to its inflated layout. The constructor looks up each view by id inside
 * source and writes it into the matching fragment field. For clickable views it also attaches a
 * debouncing listener that calls one of the fragment's no-argument click methods. Twenty-five
 * clickable views are kept in this object's view fields so unbind can later detach their
 * listeners. unbind clears the fragment's fields, removes each listener and forgets the views, and
 * a second call throws; both methods are meant for the UI thread.
 */
package com.m1248.android.vendor.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class MainShopFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a non-null value means the bindings are
   * still in place.
   */
  private MainShopFragment fragment;

  /**
   * Holds tv_withdraw, which is bound both as the mTvWithDraw field and as a click target, so
   * unbind can remove its listener.
   */
  private View view;

  /**
   * Holds ly_msg, the other view that serves both as a fragment field (lyMsg) and as a click
   * target.
   */
  private View view2;

  /**
   * view3 through view25 hold views that have a click handler but no fragment field; they are kept
   * only so unbind can clear those listeners.
   */
  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  private View view12;

  private View view13;

  private View view14;

  private View view15;

  private View view16;

  private View view17;

  private View view18;

  private View view19;

  private View view20;

  private View view21;

  private View view22;

  private View view23;

  private View view24;

  private View view25;

  /**
   * The constructor throws as soon as any id is missing from source, because each findRequired
   * call fails with a message built from its quoted description string. Fields assigned before
   * that point stay set on the fragment.
   */
  @UiThread
  public MainShopFragment_ViewBinding(final MainShopFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType both finds the id and checks that the view is a TextView, and fails
    // with the quoted field name if either step fails.
    fragment.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvTotalIncome'", TextView.class);
    fragment.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'mTvTodayIncome'", TextView.class);
    fragment.mTvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'mTvTodayOrder'", TextView.class);
    fragment.mTvTodayVisitor = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor, "field 'mTvTodayVisitor'", TextView.class);
    fragment.mTvTotalVisitor = Utils.findRequiredViewAsType(source, R.id.tv_total_visitor, "field 'mTvTotalVisitor'", TextView.class);
    // The view is looked up once as a plain View so the same instance can serve as the click
    // target; castView then checks that it is a TextView before storing it in mTvWithDraw.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithDraw' and method 'clickFinance'");
    fragment.mTvWithDraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithDraw'", TextView.class);
    this.view = view;
    // DebouncingOnClickListener drops further clicks from any of these listeners until the main
    // thread has handled the current one, so a quick double tap calls clickFinance once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickFinance();
      }
    });
    // mIvNew, status, the split lines and the other plain-View fields are found without a type
    // check, so any view class with that id is accepted.
    fragment.mIvNew = Utils.findRequiredView(source, R.id.iv_new, "field 'mIvNew'");
    fragment.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMsgCount'", TextView.class);
    fragment.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    fragment.splitMsgTop = Utils.findRequiredView(source, R.id.split_msg_top, "field 'splitMsgTop'");
    fragment.splitMsgBottom = Utils.findRequiredView(source, R.id.split_msg_bottom, "field 'splitMsgBottom'");
    // ly_msg is bound both to lyMsg and to clickMessage; rl_message_center below calls the same
    // method, so either area leads to the same handler.
    view2 = Utils.findRequiredView(source, R.id.ly_msg, "field 'lyMsg' and method 'clickMessage'");
    fragment.lyMsg = view2;
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickMessage();
      }
    });
    fragment.lyFirstMsg = Utils.findRequiredView(source, R.id.ly_first_msg, "field 'lyFirstMsg'");
    fragment.lySecondMsg = Utils.findRequiredView(source, R.id.ly_second_msg, "field 'lySecondMsg'");
    fragment.mTvFirstMsg = Utils.findRequiredViewAsType(source, R.id.tv_first_msg, "field 'mTvFirstMsg'", TextView.class);
    fragment.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
    fragment.mTvSecondMsg = Utils.findRequiredViewAsType(source, R.id.tv_second_msg, "field 'mTvSecondMsg'", TextView.class);
    fragment.mTvSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_second_time, "field 'mTvSecondTime'", TextView.class);
    fragment.newMsgDot = Utils.findRequiredView(source, R.id.new_msg_dot, "field 'newMsgDot'");
    fragment.msgContainer = Utils.findRequiredView(source, R.id.ly_msg_container, "field 'msgContainer'");
    fragment.round1 = Utils.findRequiredView(source, R.id.round_1, "field 'round1'");
    fragment.round2 = Utils.findRequiredView(source, R.id.round_2, "field 'round2'");
    fragment.lyFirstMsg2 = Utils.findRequiredView(source, R.id.ly_first_msg_2, "field 'lyFirstMsg2'");
    fragment.lySecondMsg2 = Utils.findRequiredView(source, R.id.ly_second_msg_2, "field 'lySecondMsg2'");
    fragment.mTvFirstMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_first_msg_2, "field 'mTvFirstMsg2'", TextView.class);
    fragment.mTvFirstTime2 = Utils.findRequiredViewAsType(source, R.id.tv_first_time_2, "field 'mTvFirstTime2'", TextView.class);
    fragment.mTvSecondMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_second_msg_2, "field 'mTvSecondMsg2'", TextView.class);
    fragment.mTvSecondTime2 = Utils.findRequiredViewAsType(source, R.id.tv_second_time_2, "field 'mTvSecondTime2'", TextView.class);
    // This id has no fragment field; the lookup exists only to attach the click handler.
    view3 = Utils.findRequiredView(source, R.id.rl_message_center, "method 'clickMessage'");
    this.view3 = view3;
    // The clicked view p0 is never passed on and the handlers take no arguments, so a method
    // shared by two views cannot tell which one was tapped.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickMessage();
      }
    });
    view4 = Utils.findRequiredView(source, R.id.tv_wholesale, "method 'clickWholesale'");
    this.view4 = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickWholesale();
      }
    });
    view5 = Utils.findRequiredView(source, R.id.tv_goods_manager, "method 'clickGoodsManager'");
    this.view5 = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickGoodsManager();
      }
    });
    view6 = Utils.findRequiredView(source, R.id.tv_consignment, "method 'clickConsignment'");
    this.view6 = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickConsignment();
      }
    });
    view7 = Utils.findRequiredView(source, R.id.tv_sale_order, "method 'clickSaleOrder'");
    this.view7 = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickSaleOrder();
      }
    });
    view8 = Utils.findRequiredView(source, R.id.tv_team_member, "method 'clickTeamMember'");
    this.view8 = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickTeamMember();
      }
    });
    view9 = Utils.findRequiredView(source, R.id.tv_shop_settings, "method 'clickShopSettings'");
    this.view9 = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickShopSettings();
      }
    });
    view10 = Utils.findRequiredView(source, R.id.tv_client_list, "method 'clickClientList'");
    this.view10 = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickClientList();
      }
    });
    view11 = Utils.findRequiredView(source, R.id.tv_data, "method 'clickData'");
    this.view11 = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickData();
      }
    });
    // rl_finance calls clickFinance, the same method as tv_withdraw, so both entries share one
    // handler.
    view12 = Utils.findRequiredView(source, R.id.rl_finance, "method 'clickFinance'");
    this.view12 = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickFinance();
      }
    });
    view13 = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'clickAdd'");
    this.view13 = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickAdd();
      }
    });
    view14 = Utils.findRequiredView(source, R.id.tv_preview, "method 'clickPreview'");
    this.view14 = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickPreview();
      }
    });
    // tv_shop_preview and tv_preview both route to clickPreview.
    view15 = Utils.findRequiredView(source, R.id.tv_shop_preview, "method 'clickPreview'");
    this.view15 = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickPreview();
      }
    });
    view16 = Utils.findRequiredView(source, R.id.tv_invite, "method 'clickInvite'");
    this.view16 = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickInvite();
      }
    });
    view17 = Utils.findRequiredView(source, R.id.tv_guide, "method 'clickGuide'");
    this.view17 = view17;
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickGuide();
      }
    });
    // tv_newgudie and tv_guide both route to clickGuide.
    view18 = Utils.findRequiredView(source, R.id.tv_newgudie, "method 'clickGuide'");
    this.view18 = view18;
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickGuide();
      }
    });
    view19 = Utils.findRequiredView(source, R.id.ly_income, "method 'clickIncome'");
    this.view19 = view19;
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickIncome();
      }
    });
    view20 = Utils.findRequiredView(source, R.id.ly_order, "method 'clickOrder'");
    this.view20 = view20;
    view20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickOrder();
      }
    });
    view21 = Utils.findRequiredView(source, R.id.ly_visit, "method 'clickVisit'");
    this.view21 = view21;
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickVisit();
      }
    });
    // ly_total_visit and ly_visit both route to clickVisit.
    view22 = Utils.findRequiredView(source, R.id.ly_total_visit, "method 'clickVisit'");
    this.view22 = view22;
    view22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickVisit();
      }
    });
    view23 = Utils.findRequiredView(source, R.id.tv_share, "method 'clickShare'");
    this.view23 = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickShare();
      }
    });
    view24 = Utils.findRequiredView(source, R.id.tv_shop_material, "method 'clickMaterial'");
    this.view24 = view24;
    view24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickMaterial();
      }
    });
    view25 = Utils.findRequiredView(source, R.id.tv_contact, "method 'clickContact'");
    this.view25 = view25;
    view25.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickContact();
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks. The fragment reference is
   * cleared first, so a repeated call hits the null check and throws instead of touching views
   * that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainShopFragment fragment = this.fragment;
    // Past this check every view field here is non-null, since the constructor either set them all
    // or threw before an object existed.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // After this point the fragment's view fields are null, so fragment code that runs after
    // unbind must not assume its views are still there.
    fragment.mTvTotalIncome = null;
    fragment.mTvTodayIncome = null;
    fragment.mTvTodayOrder = null;
    fragment.mTvTodayVisitor = null;
    fragment.mTvTotalVisitor = null;
    fragment.mTvWithDraw = null;
    fragment.mIvNew = null;
    fragment.mTvMsgCount = null;
    fragment.status = null;
    fragment.splitMsgTop = null;
    fragment.splitMsgBottom = null;
    fragment.lyMsg = null;
    fragment.lyFirstMsg = null;
    fragment.lySecondMsg = null;
    fragment.mTvFirstMsg = null;
    fragment.mTvFirstTime = null;
    fragment.mTvSecondMsg = null;
    fragment.mTvSecondTime = null;
    fragment.newMsgDot = null;
    fragment.msgContainer = null;
    fragment.round1 = null;
    fragment.round2 = null;
    fragment.lyFirstMsg2 = null;
    fragment.lySecondMsg2 = null;
    fragment.mTvFirstMsg2 = null;
    fragment.mTvFirstTime2 = null;
    fragment.mTvSecondMsg2 = null;
    fragment.mTvSecondTime2 = null;
    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener, which itself holds the captured fragment.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
    view18.setOnClickListener(null);
    view18 = null;
    view19.setOnClickListener(null);
    view19 = null;
    view20.setOnClickListener(null);
    view20 = null;
    view21.setOnClickListener(null);
    view21 = null;
    view22.setOnClickListener(null);
    view22 = null;
    view23.setOnClickListener(null);
    view23 = null;
    view24.setOnClickListener(null);
    view24 = null;
    view25.setOnClickListener(null);
    view25 = null;
  }
}
