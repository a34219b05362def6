/*
 * Binds the nine view fields of ConsignmentListAdapter.ViewHolder to the views of an inflated row
 * by id, and nulls them again in unbind. Each lookup throws when its id is missing, naming the
 * field in the message. unbind works once: it clears target first, so a second call throws.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ConsignmentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConsignmentListAdapter.ViewHolder target;

    @UiThread
    public ConsignmentListAdapter$ViewHolder_ViewBinding(ConsignmentListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        // lyConsignmentPrice and lyPrice are bound as plain View, since the adapter only toggles
        // their visibility.
        target.lyConsignmentPrice = Utils.findRequiredView(source, R.id.ly_consignment_price, "field 'lyConsignmentPrice'");
        target.consignmentPrice = Utils.findRequiredViewAsType(source, R.id.tv_consignment_price, "field 'consignmentPrice'", TextView.class);
        target.lyPrice = Utils.findRequiredView(source, R.id.ly_price, "field 'lyPrice'");
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
        target.opt = Utils.findRequiredViewAsType(source, R.id.tv_opt, "field 'opt'", TextView.class);
        // Cast to LinearLayout because the adapter adds and removes spec lines inside it.
        target.lySpecContainer = Utils.findRequiredViewAsType(source, R.id.ly_spec_container, "field 'lySpecContainer'", LinearLayout.class);
        target.expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'expand'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsignmentListAdapter.ViewHolder target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.lyConsignmentPrice = null;
        target.consignmentPrice = null;
        target.lyPrice = null;
        target.price = null;
        target.opt = null;
        target.lySpecContainer = null;
        target.expand = null;
    }
}
