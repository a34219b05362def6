/*
 * Assigns ten views of OrderDetailActivity by id: nine TextViews and the goods LinearLayout.
 * unbind nulls them again. No listeners are set, so apart from the target it keeps no view
 * references of its own. Each lookup checks both that the view exists and its type, so a layout
 * that drops or retypes one of these ids fails when the binding is built, not later when an order
 * is rendered.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searches from the decor view, which holds the content the activity's layout put there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // Kept only so unbind can find the fields to clear.
        this.target = target;

        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'mTvExpress'", TextView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        // Goods rows are added to this container at runtime, so the layout must hold a
        // LinearLayout under ly_goods.
        target.mLyGoods = Utils.findRequiredViewAsType(source, R.id.ly_goods, "field 'mLyGoods'", LinearLayout.class);
        target.mTvLogisticsFee = Utils.findRequiredViewAsType(source, R.id.tv_logistics_fee, "field 'mTvLogisticsFee'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Throws on a second call; target is nulled next so that only one unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // executeOnLoadOrderDetail dereferences these fields, so it must not run after unbind.
        target.mTvStatus = null;
        target.mTvOrderNo = null;
        target.mTvTime = null;
        target.mTvConsignee = null;
        target.mTvAddress = null;
        target.mTvExpress = null;
        target.mTvShopName = null;
        target.mLyGoods = null;
        target.mTvLogisticsFee = null;
        target.mTvAmount = null;
    }
}
