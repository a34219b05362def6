/*
 * Connects AddressListActivity's add button to its clickAdd handler and removes that listener in
 * unbind. No view fields are injected, so unbind only has to clear the listener and its own
 * references; calling it a second time throws.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;
    private View addView;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        // The decor view lets the add button be found anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tv_add, "method 'clickAdd'");
        addView = view;
        // Debouncing ignores repeat taps until the main thread runs again, so a quick double tap
        // opens the editor once.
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
        // With no activity fields to null out, the target is simply cleared to mark this binding
        // as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
