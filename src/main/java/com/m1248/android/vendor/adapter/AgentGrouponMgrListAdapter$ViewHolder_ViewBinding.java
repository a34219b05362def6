/*
 * Binds each view field of AgentGrouponMgrListAdapter.ViewHolder to its child view in an inflated
 * row, and clears those fields again. The constructor looks up every id under source and stores
 * the view on target. The Utils lookups throw when an id is absent from the layout, and the quoted
 * field name goes into that error message. unbind may run only once after construction, because it
 * nulls target and a second call then throws.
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

public class AgentGrouponMgrListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Row holder whose fields this binding fills; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private AgentGrouponMgrListAdapter.ViewHolder target;

    /**
     * Must run on the UI thread. source is the row root, and each id below must exist somewhere
     * under it.
     */
    @UiThread
    public AgentGrouponMgrListAdapter$ViewHolder_ViewBinding(AgentGrouponMgrListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
        target.earn = Utils.findRequiredViewAsType(source, R.id.tv_earn_price, "field 'earn'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
        target.orgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'orgPrice'", TextView.class);
        target.priceLb = Utils.findRequiredViewAsType(source, R.id.tv_price_lb, "field 'priceLb'", TextView.class);
        // unit, opt, rlOpt, lyOpts and lyCount are looked up as plain View with no cast, matching
        // their View type in the holder.
        target.unit = Utils.findRequiredView(source, R.id.tv_price_unit, "field 'unit'");
        target.limitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'limitCount'", TextView.class);
        target.opt = Utils.findRequiredView(source, R.id.iv_opt, "field 'opt'");
        target.rlOpt = Utils.findRequiredView(source, R.id.rl_opt, "field 'rlOpt'");
        target.lyOpts = Utils.findRequiredView(source, R.id.lt_opts, "field 'lyOpts'");
        target.imgStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_image_status_tip, "field 'imgStatusTip'", TextView.class);
        target.statusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'statusTip'", TextView.class);
        target.lyCount = Utils.findRequiredView(source, R.id.ly_count, "field 'lyCount'");
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    }

    /**
     * Subclasses overriding this must call super so the fields below are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local, then nulls the field, so a second call finds null and throws
        // instead of clearing twice.
        AgentGrouponMgrListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the row's views be collected once the holder is no
        // longer used.
        target.title = null;
        target.desc = null;
        target.image = null;
        target.tag = null;
        target.earn = null;
        target.price = null;
        target.orgPrice = null;
        target.priceLb = null;
        target.unit = null;
        target.limitCount = null;
        target.opt = null;
        target.rlOpt = null;
        target.lyOpts = null;
        target.imgStatusTip = null;
        target.statusTip = null;
        target.lyCount = null;
        target.tvShare = null;
    }
}
