package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;

/**
 * 绑定平台账号: a titled page that says the function is not open yet.
 * TODO(later): binding the account to other platforms arrives with its issue.
 */
public class BindPlatformActivity extends MBaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main_pending;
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
        setActionBarTitle("绑定平台账号");
    }
}
