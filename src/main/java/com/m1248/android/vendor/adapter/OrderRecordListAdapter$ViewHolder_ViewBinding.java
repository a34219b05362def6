/*
 * Binds the ten view fields of an OrderRecordListAdapter.ViewHolder to views found under a source
 * view, and clears them again on unbind. The constructor runs on the UI thread after the cell
 * layout exists. unbind works once, because it nulls the target and a second call throws.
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

public class OrderRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills. It becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    private OrderRecordListAdapter.ViewHolder target;

    @UiThread
    public OrderRecordListAdapter$ViewHolder_ViewBinding(OrderRecordListAdapter.ViewHolder target, View source) {
        super();
        this.target = target;
        // Each lookup fails if the id is missing under source or the view is not of the given
        // class. The quoted text names the field in that error, so the layout must contain every
        // id used here.
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'",
                TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'",
                TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'",
                ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'",
                TextView.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'pay'",
                TextView.class);
        target.awardlb = Utils.findRequiredViewAsType(source, R.id.tv_price_lb, "field 'awardlb'",
                TextView.class);
        target.award = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'award'",
                TextView.class);
        target.buyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'buyer'",
                TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'orderNo'",
                TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the fields can still be cleared after target is set to null.
        OrderRecordListAdapter.ViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before the fields, so any later call stops at the null check
            // above.
            this.target = null;
            holder.time = null;
            holder.status = null;
            holder.image = null;
            holder.title = null;
            holder.pay = null;
            holder.awardlb = null;
            holder.award = null;
            holder.buyer = null;
            holder.orderNo = null;
            holder.avatar = null;
        }
    }
}
