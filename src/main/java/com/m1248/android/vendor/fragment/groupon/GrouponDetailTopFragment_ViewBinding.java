/*
 * Connects a GrouponDetailTopFragment to its inflated layout. The constructor looks up each view
 * by id in source, stores it in the fragment's package-visible fields, and attaches debounced
 * click listeners that forward taps on the more and rule views to clickMore and clickRule. unbind
 * undoes this by nulling every field it set and removing both listeners. The constructor must run
 * before the fragment touches its views, and unbind can succeed only once.
 */
package com.m1248.android.vendor.fragment.groupon;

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

public class GrouponDetailTopFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private GrouponDetailTopFragment target;

    /**
     * Kept only so unbind can detach their click listeners; the rule view has no matching field in
     * the fragment.
     */
    private View moreView;
    private View ruleView;

    @UiThread
    public GrouponDetailTopFragment_ViewBinding(final GrouponDetailTopFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is absent from source or the
        // view has another type, so the layout and the field types must agree.
        target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvPreview'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timer'", CountDownTimerView.class);
        target.mTvLimitMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_member_count, "field 'mTvLimitMemberCount'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvEarnPrice = Utils.findRequiredViewAsType(source, R.id.tv_earn_price, "field 'mTvEarnPrice'", TextView.class);
        target.tag = Utils.findRequiredView(source, R.id.iv_tag, "field 'tag'");
        target.mTvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'mTvSoldCount'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.otherContianer = Utils.findRequiredView(source, R.id.ly_other_container, "field 'otherContianer'");
        target.otherItemContainer = Utils.findRequiredViewAsType(source, R.id.ly_other_item_container, "field 'otherItemContainer'", LinearLayout.class);
        // The same tv_more view serves both as the mTvMore field through castView and as the
        // clickMore target, so it is looked up only once.
        moreView = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'clickMore'");
        target.mTvMore = Utils.castView(moreView, R.id.tv_more, "field 'mTvMore'", TextView.class);
        // DebouncingOnClickListener drops a tap that comes in while a previous one is still being
        // dispatched, so a fast double tap reaches clickMore once.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMore();
            }
        });
        target.mTvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'mTvOrgPrice'", TextView.class);
        target.earnLb = Utils.findRequiredViewAsType(source, R.id.tv_earn_price_lb, "field 'earnLb'", TextView.class);
        ruleView = Utils.findRequiredView(source, R.id.tv_rule, "method 'clickRule'");
        ruleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRule();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GrouponDetailTopFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvPreview = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.timer = null;
        target.mTvLimitMemberCount = null;
        target.mTvPrice = null;
        target.mTvEarnPrice = null;
        target.tag = null;
        target.mTvSoldCount = null;
        target.mTvTip = null;
        target.otherContianer = null;
        target.otherItemContainer = null;
        target.mTvMore = null;
        target.mTvOrgPrice = null;
        target.earnLb = null;

        // Removing the listeners drops the views' hold on the anonymous classes, which capture the
        // fragment, so a view kept alive elsewhere no longer keeps the fragment.
        moreView.setOnClickListener(null);
        moreView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
