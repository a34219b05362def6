/*
 * Wires MainActivity's bottom navigation bar and its create cell from the view tree, sends taps on
 * the cell to clickAdd through a debouncing listener, and releases all of it on unbind.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.m1248.android.vendor.R;

/**
 * Binds the bottom navigation and the "create" cell of MainActivity; the cell is both a field and
 * the target of clickAdd.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rlCreateView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if navigation is missing or is not a BottomNavigationBar.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationBar.class);
    view = Utils.findRequiredView(source, R.id.rl_create, "field 'rlCreate' and method 'clickAdd'");
    // rlCreate is a plain View, so no cast is needed.
    target.rlCreate = view;
    // A second reference is kept because unbind nulls rlCreate on the activity but still needs the
    // view to remove its listener.
    rlCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.rlCreate = null;

    rlCreateView.setOnClickListener(null);
    rlCreateView = null;
  }
}
