/*
 * Opens the goods of one banner. goBannerDetail puts the banner into the intent, and init reads it
 * back to title the screen with the banner's title. On first creation only, init places a goods
 * fragment built from that banner in the container.
 */
package com.m1248.android.vendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.SelectProxyGoodsListFragmentV2;
import com.m1248.android.vendor.model.DiscoverBanner;

/**
 * The market goods of a banner, under the banner's image (SelectProxyGoodsListFragmentV2 in
 * banner mode).
 */
public class DiscoverProxyBannerDetailListActivity extends MBaseActivity {
    public static final String KEY_BANNER = "key_banner";

    public static void goBannerDetail(Context context, DiscoverBanner banner) {
        Intent intent = new Intent(context, DiscoverProxyBannerDetailListActivity.class);
        // The banner travels as a Parcelable extra, and init reads it back with
        // getParcelableExtra.
        intent.putExtra(KEY_BANNER, banner);
        context.startActivity(intent);
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_discover_proxy_banner_detail_list;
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
        // A bare presenter is enough, since this screen only hosts the fragment.
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // KEY_BANNER is required, because the banner is used on the next line without a null
        // check.
        DiscoverBanner banner = getIntent().getParcelableExtra(KEY_BANNER);
        setActionBarTitle(banner.getTitle());
        // On recreation the fragment manager restores the fragment by itself, so replacing it
        // again would discard the restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SelectProxyGoodsListFragmentV2.instance(banner))
                    .commit();
        }
    }
}
