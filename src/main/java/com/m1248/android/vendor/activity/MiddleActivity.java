/*
 * Test screen whose only action sends the forgot-password link to the forgot-password screen,
 * passing false.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;

public class MiddleActivity extends MBaseActivity{
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_test;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_forget_pwd)
    void clickForgetPwd(){
        ActivityNavigator.goForgetPassword(this,false);
    }

    /**
     * Uses the generic base presenter, as this screen has no presenter logic of its own.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }
}
