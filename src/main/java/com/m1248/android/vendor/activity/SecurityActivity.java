/*
 * Shows the signed-in user's mobile and opens a security screen from each of four rows. The mobile
 * is read in onResume rather than in init. The login password row goes through ActivityNavigator
 * with a true flag, while the other rows start their activities directly.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;

/**
 * Account security hub: shows the current mobile and opens the pay password, login password,
 * mobile binding and WeChat binding screens.
 */
public class SecurityActivity extends MBaseActivity {
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @Override
    public boolean isNeedSignIn() {
        // Every row leads to account settings and onResume reads the current user, so the screen
        // needs a session.
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_security;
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
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.title_security);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a newly bound mobile shows on return.
        mTvMobile.setText(Application.getCurrentUser().getMobile());
    }

    @OnClick(R.id.ly_pay_pwd)
    void clickPayPwd() {
        // Opens the pay password screen with no extras.
        startActivity(new Intent(this, PayPwdActivity.class));
    }

    @OnClick(R.id.ly_login_pwd)
    void clickLoginPwd() {
        ActivityNavigator.goForgetPassword(this, true);
    }

    @OnClick(R.id.ly_bind_mobile)
    void clickBindMobile() {
        // Opens the mobile binding screen; the number shown here updates when this screen resumes.
        startActivity(new Intent(this, BindMobileActivity.class));
    }

    @OnClick(R.id.ly_bind_wechat)
    void clickBindWechat() {
        // Opens the platform binding screen for WeChat.
        startActivity(new Intent(this, BindPlatformActivity.class));
    }
}
