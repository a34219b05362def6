/*
 * Binds the fourteen view fields of a ProxyMarketGrouponListAdapter.ViewHolder to views under a
 * source view and clears them again on unbind. Ten are looked up with a type check as TextView or
 * ImageView. Four are plain View, and the adapter only changes their visibility. unbind works
 * once, because the target is nulled and a second call throws.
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

public class ProxyMarketGrouponListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder receiving the views. It is null once unbound, which is how a second unbind is
     * detected.
     */
    private ProxyMarketGrouponListAdapter.ViewHolder target;

    @UiThread
    public ProxyMarketGrouponListAdapter$ViewHolder_ViewBinding(ProxyMarketGrouponListAdapter.ViewHolder target, View source) {
        super();
        this.target = target;
        // Each typed lookup fails when the id is missing under source or the view is of another
        // class. The quoted field name goes into that error, so the shared group-buy cell layout
        // must contain every id listed.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'",
                TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'",
                TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'",
                ImageView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
        target.earn = Utils.findRequiredViewAsType(source, R.id.tv_earn_price, "field 'earn'",
                TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'",
                TextView.class);
        target.limitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'limitCount'",
                TextView.class);
        target.opt = Utils.findRequiredViewAsType(source, R.id.tv_opt, "field 'opt'",
                TextView.class);
        target.orgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'orgPrice'",
                TextView.class);
        target.priceLb = Utils.findRequiredViewAsType(source, R.id.tv_price_lb, "field 'priceLb'",
                TextView.class);
        // findRequiredView checks only that the id is present, not its class, which fits the
        // View-typed holder fields.
        target.unit = Utils.findRequiredView(source, R.id.tv_unit, "field 'unit'");
        target.opts = Utils.findRequiredView(source, R.id.lt_opts, "field 'opts'");
        target.statusTip = Utils.findRequiredView(source, R.id.tv_status_tip, "field 'statusTip'");
        target.imageStatusTip = Utils.findRequiredView(source, R.id.tv_image_status_tip, "field 'imageStatusTip'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Held in a local so the fields can still be cleared after target is nulled.
        ProxyMarketGrouponListAdapter.ViewHolder holder =
                this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target before the fields makes any repeated call fail at the check above.
            this.target = null;
            holder.title = null;
            holder.desc = null;
            holder.image = null;
            holder.tag = null;
            holder.earn = null;
            holder.price = null;
            holder.limitCount = null;
            holder.opt = null;
            holder.orgPrice = null;
            holder.priceLb = null;
            holder.unit = null;
            holder.opts = null;
            holder.statusTip = null;
            holder.imageStatusTip = null;
        }
    }
}
