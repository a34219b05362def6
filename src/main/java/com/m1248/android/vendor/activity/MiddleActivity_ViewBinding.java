/*
 * Butter Knife view binding for MiddleActivity: it finds the forgot-password view, attaches a
 * debounced click listener that calls clickForgetPwd, and unbind detaches it.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class MiddleActivity_ViewBinding implements Unbinder{
    private MiddleActivity target;

    private View forgetPwdView;

    @UiThread
    public MiddleActivity_ViewBinding(MiddleActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MiddleActivity_ViewBinding(final MiddleActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent from the layout, and the string names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
        forgetPwdView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps calls
        // clickForgetPwd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForgetPwd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MiddleActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;

    }
}
