/*
 * Shows whether the signed-in account has a WeChat account bound, and starts a bind when asked.
 * init registers a local broadcast receiver for WeChat's code and cancel actions, then asks the
 * presenter for the current state, which comes back through executeOnLoadBindState. Tapping the
 * bind button asks the presenter to start WeChat auth. A returned code sets mBinding and goes to
 * bindWechat2, and the next hideWaitDialog then reloads the state; a cancel only hides the dialog.
 * The receiver stays registered until onDestroy.
 */
package com.m1248.android.vendor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.microshop.wxapi.WXEntryActivity;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.GetWechatInfoResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.member2.SettingsPresenter;
import com.m1248.android.vendor.member2.WechatBindPresenterImpl;
import com.m1248.android.vendor.member2.WechatBindView;

/**
 * 绑定平台账号: shows whether a WeChat account is bound to the signed-in account (its nickname),
 * and binds one through WeChat auth when none is.
 */
public class BindPlatformActivity extends MBaseActivity<WechatBindView, SettingsPresenter> implements WechatBindView {

    @BindView(R.id.tv_wechat_state)
    TextView mTvWechatState;
    @BindView(R.id.btn_bind_wechat)
    TextView mBtnBindWechat;
    /**
     * Set when WeChat sent a code; the presenter hides the wait dialog when the bind is answered,
     * and that is when the state is loaded again.
     */
    private boolean mBinding;

    /**
     * Registered for the whole life of the screen: WeChat answers while its own screen is on top.
     */
    private final BroadcastReceiver mWechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXEntryActivity.ACTION_WX_CODE.equals(intent.getAction())) {
                mBinding = true;
                // The code extra is handed on unchanged, so if the broadcast carried none,
                // bindWechat2 receives null.
                presenter.bindWechat2(intent.getStringExtra(WXEntryActivity.EXTRA_CODE));
            } else {
                // The filter admits only the code and cancel actions, so only a cancel reaches
                // this branch.
                hideWaitDialog();
            }
        }
    };

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_platform;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public SettingsPresenter createPresenter() {
        return new WechatBindPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("绑定平台账号");
        // Both WeChat actions go through one filter and one receiver; onReceive tells them apart
        // by action.
        IntentFilter filter = new IntentFilter(WXEntryActivity.ACTION_WX_CODE);
        filter.addAction(WXEntryActivity.ACTION_WX_CANCEL);
        LocalBroadcastManager.getInstance(this).registerReceiver(mWechatReceiver, filter);
        presenter.loadWechatInfo();
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in init. Without it, LocalBroadcastManager would keep
        // the receiver, and the receiver would still call into this screen's presenter after the
        // screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWechatReceiver);
        super.onDestroy();
    }

    @OnClick(R.id.btn_bind_wechat)
    void clickBindWechat() {
        // Passes this screen as the context to the presenter, which starts the auth; its answer
        // arrives later through mWechatReceiver, not as a return value.
        presenter.requestWechatAuth(this);
    }

    @Override
    public void hideWaitDialog() {
        super.hideWaitDialog();
        // The flag is cleared before reloading, so that any later hideWaitDialog, including one
        // after the reload, does not start another load.
        if (mBinding) {
            mBinding = false;
            presenter.loadWechatInfo();
        }
    }

    @Override
    public void executeOnLoadBindState(int bindState, GetWechatInfoResult.WechatUser wechatUser) {
        // The account counts as bound only when the state is 3 and a user is present. For example,
        // state 3 with a null user still shows 未绑定 and keeps the bind button visible.
        if (bindState == 3 && wechatUser != null) {
            mTvWechatState.setText("已绑定：" + wechatUser.getNickName());
            mBtnBindWechat.setVisibility(View.GONE);
        } else {
            mTvWechatState.setText("未绑定");
            mBtnBindWechat.setVisibility(View.VISIBLE);
        }
    }
}
