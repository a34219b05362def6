package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;

/**
 * 供货商店铺: a titled page that says the function is not open yet.
 * TODO(later): the supplier shop with its goods arrives with the add-goods issue.
 */
public class DiscoverProxyShopV2Activity extends MBaseActivity {
    private static final String KEY_ID = "key_id";

    public static void goShop(Context context, long shopId) {
        Intent intent = new Intent(context, DiscoverProxyShopV2Activity.class);
        intent.putExtra(KEY_ID, shopId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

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
        setActionBarTitle("店铺");
    }
}
