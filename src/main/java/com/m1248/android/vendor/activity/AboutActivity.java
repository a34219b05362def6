/*
 * Shows the about screen: MBaseActivity inflates activity_about with a back-button toolbar, then
 * init sets the title and puts the version name into the text view that AboutActivity_ViewBinding
 * binds.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.tonlin.common.kit.utils.ScreenUtils;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends MBaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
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
        // The screen has no logic of its own, so it gets a presenter with no behaviour.
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.title_about);
        // The version name comes from ScreenUtils.
        mTvVersion.setText(ScreenUtils.getVersionName());
    }
}
