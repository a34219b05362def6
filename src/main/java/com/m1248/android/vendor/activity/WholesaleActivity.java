/*
 * A sign-in-only screen with a back button. It titles its toolbar and places a
 * MainWholesaleFragment into R.id.container. MBaseActivity takes the layout, toolbar and presenter
 * from the overridden hooks; the presenter is a plain MvpBasePresenter with no logic of its own.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.main.MainWholesaleFragment;

/**
 * 批发中心: hosts MainWholesaleFragment, whose pages list my group buys and my groupons.
 */
public class WholesaleActivity extends MBaseActivity {

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wholesale;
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
        setActionBarTitle("批发中心");
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, so adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MainWholesaleFragment())
                    .commit();
        }
    }
}
