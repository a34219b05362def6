/*
 * Wires AddressEditActivity's seven input fields and its save button to views found in the
 * activity's window, then undoes the wiring in unbind. The constructors must run after the layout
 * is set, because every lookup is required: a missing or wrongly typed id makes the lookup fail
 * instead of leaving a null field. unbind may run only once per binding.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can clear the activity's fields; it is set to null there to mark
     * the binding as used.
     */
    private AddressEditActivity target;

    private View saveView;

    @UiThread
    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        // Searching the decor view reaches every view in the window, including any in the custom
        // toolbar.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        this.target = target;
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'mEtProvince'", EditText.class);
        target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
        target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mCbDefault'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.tv_save, "method 'clickSave'");
        saveView = view;
        // The debouncing listener ignores further taps until the main thread runs again, so a
        // quick double tap does not enqueue two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressEditActivity target = this.target;
        // A second unbind fails loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtMobile = null;
        target.mEtProvince = null;
        target.mEtCity = null;
        target.mEtArea = null;
        target.mEtAddress = null;
        target.mCbDefault = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
