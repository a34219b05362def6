/*
 * Connects InputSellerCodeActivity's views. The constructor looks up the code field and attaches
 * debouncing click listeners to the question, my-codes and submit views, each forwarding to the
 * matching activity method. unbind detaches those listeners and drops every reference. It may run
 * only once, because a second call throws IllegalStateException.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class InputSellerCodeActivity_ViewBinding implements Unbinder {
  private InputSellerCodeActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewQuestion;

  private View viewMySellerCode;

  private View viewSubmit;

  @UiThread
  public InputSellerCodeActivity_ViewBinding(InputSellerCodeActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputSellerCodeActivity_ViewBinding(final InputSellerCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with a message naming the field or method it was meant
    // for.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'clickQuestion'");
    viewQuestion = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_seller_code, "method 'clickShowSicList'");
    viewMySellerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShowSicList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSellerCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the teardown, so a repeated unbind hits the check above.
    this.target = null;

    target.mEtCode = null;

    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewMySellerCode.setOnClickListener(null);
    viewMySellerCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
