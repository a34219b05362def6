/*
 * Wraps MeFragment in a signed-in screen titled with the shop's name. start packs the PartnerShop
 * as a Parcelable extra, and init unpacks it. The fragment is added only on first creation,
 * because after recreation the fragment manager restores the one already there, and adding it
 * again would stack a second copy.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.MeFragment;
import com.m1248.android.vendor.model.shop.PartnerShop;

/**
 * "我的" of one shop: hosts MeFragment, which counts the orders I bought from the shop given as
 * the PartnerShop extra "key_shop".
 */
public class ShopMeActivity extends MBaseActivity {

    public static final String KEY_SHOP = "key_shop";

    public static void start(Activity activity, PartnerShop shop) {
        Intent intent = new Intent(activity, ShopMeActivity.class);
        intent.putExtra(KEY_SHOP, shop);
        activity.startActivity(intent);
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_me;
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
        PartnerShop shop = getIntent().getParcelableExtra(KEY_SHOP);
        // The shop extra is required: its name is read with no null check, so callers should open
        // this screen through start.
        setActionBarTitle(shop.getName());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MeFragment())
                    .commit();
        }
    }
}
