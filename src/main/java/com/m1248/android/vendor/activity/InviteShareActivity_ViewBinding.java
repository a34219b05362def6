package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class InviteShareActivity_ViewBinding implements Unbinder {
    private InviteShareActivity activity;
    private View inviteCodeView;
    private View copyView;
    private View inviteView;

    @UiThread
    public InviteShareActivity_ViewBinding(InviteShareActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public InviteShareActivity_ViewBinding(final InviteShareActivity activity, View view) {
        this.activity = activity;
        View view1 = Utils.findRequiredView(view, R.id.tv_invite_code, "field 'mTvInviteCode' and method 'clickCode'");
        activity.mTvInviteCode = Utils.castView(view1, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
        inviteCodeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.clickCode();
            }
        });
        activity.mTvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_copy, "method 'clickCopy'");
        copyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.clickCopy();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_invite, "method 'clickInvite'");
        inviteView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.clickInvite();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteShareActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.mTvInviteCode = null;
            activity.mTvShopName = null;
            inviteCodeView.setOnClickListener(null);
            inviteCodeView = null;
            copyView.setOnClickListener(null);
            copyView = null;
            inviteView.setOnClickListener(null);
            inviteView = null;
        }
    }
}
