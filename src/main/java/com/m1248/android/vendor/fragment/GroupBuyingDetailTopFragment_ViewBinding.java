/*
 * Binds GroupBuyingDetailTopFragment's annotated fields to views in its inflated layout and routes
 * taps on tv_more and tv_rule to clickMore and clickRule. The constructor runs on the UI thread
 * against the fragment's root view. unbind reverses it exactly once, clearing the fields and
 * listeners so the views stop referencing the fragment.
 */
package com.m1248.android.vendor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.widget.CountDownTimerView;

public class GroupBuyingDetailTopFragment_ViewBinding implements Unbinder {
    private GroupBuyingDetailTopFragment fragment;
    /**
     * Kept apart from the fragment's mTvMore field because unbind nulls that field before it
     * detaches the listener.
     */
    private View moreView;
    /**
     * tv_rule has no field in the fragment, so this reference is the only handle unbind has to
     * remove its listener.
     */
    private View ruleView;

    @UiThread
    public GroupBuyingDetailTopFragment_ViewBinding(final GroupBuyingDetailTopFragment fragment, View source) {
        this.fragment = fragment;
        // Each findRequired call throws if the id is absent or the view is of another type. The
        // quoted text names the field or method in that error message.
        fragment.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvPreview'", ImageView.class);
        fragment.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        fragment.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        fragment.timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timer'", CountDownTimerView.class);
        fragment.mTvLimitMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_member_count, "field 'mTvLimitMemberCount'", TextView.class);
        fragment.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        fragment.mTvEarnPrice = Utils.findRequiredViewAsType(source, R.id.tv_earn_price, "field 'mTvEarnPrice'", TextView.class);
        fragment.tag = Utils.findRequiredView(source, R.id.iv_tag, "field 'tag'");
        fragment.mTvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'mTvSoldCount'", TextView.class);
        fragment.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        fragment.otherContianer = Utils.findRequiredView(source, R.id.ly_other_container, "field 'otherContianer'");
        fragment.otherItemContainer = Utils.findRequiredViewAsType(source, R.id.ly_other_item_container, "field 'otherItemContainer'", LinearLayout.class);
        View view;
        // tv_more is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'clickMore'");
        fragment.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        moreView = view;
        // The debouncing listener ignores further taps until the main thread resets it after the
        // current one, so a double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickMore();
            }
        });
        fragment.mTvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'mTvOrgPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'clickRule'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickRule();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyingDetailTopFragment fragment = this.fragment;
        // A second unbind throws instead of passing silently, because the first call clears the
        // fragment reference just below.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mIvPreview = null;
        fragment.mTvTitle = null;
        fragment.mTvDesc = null;
        fragment.timer = null;
        fragment.mTvLimitMemberCount = null;
        fragment.mTvPrice = null;
        fragment.mTvEarnPrice = null;
        fragment.tag = null;
        fragment.mTvSoldCount = null;
        fragment.mTvTip = null;
        fragment.otherContianer = null;
        fragment.otherItemContainer = null;
        fragment.mTvMore = null;
        fragment.mTvOrgPrice = null;
        // Listeners are removed after the fields, through the view references saved in the
        // constructor.
        moreView.setOnClickListener(null);
        moreView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
