/*
 * Connects MeFragment's annotated views to the inflated layout. Taps on the avatar, the address
 * row, the all-orders row, four status tabs and the refund tab are sent to the matching click
 * methods. The constructor looks up each required view once, on the UI thread. unbind may be
 * called only once; it nulls the fragment's fields and removes every listener set here, so the
 * layout no longer points back at the fragment.
 */
package com.m1248.android.vendor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment fragment;
    /**
     * Saved apart from mIvAvatar because unbind nulls that field before detaching this listener.
     */
    private View avatarView;
    /**
     * The other seven click targets have no fields in MeFragment, so these references are unbind's
     * only way to reach them.
     */
    private View addressView;
    private View orderAllView;
    private View dfkView;
    private View dfhView;
    private View yfhView;
    private View refundView;
    private View dpjView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        // The avatar is both a field and a click target, so it is found once and then cast to
        // ImageView. The description names both so a missing id is reported clearly.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'clickAvatar'");
        fragment.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        avatarView = view;
        // Each debouncing listener ignores further taps until the main thread resets it after the
        // current one, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickAvatar();
            }
        });
        // The nickname and badge views need no listener, so each is found and cast in one step. A
        // missing id or wrong type throws here, during binding.
        fragment.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        fragment.mTvMsgDFK = Utils.findRequiredViewAsType(source, R.id.tv_msg_order_dfk, "field 'mTvMsgDFK'", TextView.class);
        fragment.mTvMsgDFH = Utils.findRequiredViewAsType(source, R.id.tv_msg_order_dfh, "field 'mTvMsgDFH'", TextView.class);
        fragment.mTvMsgYFH = Utils.findRequiredViewAsType(source, R.id.tv_msg_order_yfh, "field 'mTvMsgYFH'", TextView.class);
        fragment.mTvMsgDPJ = Utils.findRequiredViewAsType(source, R.id.tv_msg_order_dpj, "field 'mTvMsgDPJ'", TextView.class);
        fragment.mTvMsgTKSH = Utils.findRequiredViewAsType(source, R.id.tv_msg_order_tksh, "field 'mTvMsgTKSH'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_address, "method 'clickAddress'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_order_all, "method 'clickOrderAll'");
        orderAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickOrderAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_dfk, "method 'clickOrderDFK'");
        dfkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickOrderDFK();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_dfh, "method 'clickOrderDFH'");
        dfhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickOrderDFH();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_yfh, "method 'clickOrderYFH'");
        yfhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickOrderYFH();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_tksh, "method 'clickRefund'");
        refundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickRefund();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_dpj, "method 'clickDPJ'");
        dpjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickDPJ();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment fragment = this.fragment;
        // A second unbind throws, because the first call clears the fragment reference just below.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mIvAvatar = null;
        fragment.mTvNickname = null;
        fragment.mTvMsgDFK = null;
        fragment.mTvMsgDFH = null;
        fragment.mTvMsgYFH = null;
        fragment.mTvMsgDPJ = null;
        fragment.mTvMsgTKSH = null;
        // Listeners are detached through the saved views, in the same order they were attached.
        avatarView.setOnClickListener(null);
        avatarView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        orderAllView.setOnClickListener(null);
        orderAllView = null;
        dfkView.setOnClickListener(null);
        dfkView = null;
        dfhView.setOnClickListener(null);
        dfhView = null;
        yfhView.setOnClickListener(null);
        yfhView = null;
        refundView.setOnClickListener(null);
        refundView = null;
        dpjView.setOnClickListener(null);
        dpjView = null;
    }
}
