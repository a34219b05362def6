/*
 * Shows a supplier shop: a header filled from one server request, and a tabbed pager whose three
 * pages are fragments for that shop's goods, group buys and groupons. goShop passes the shop id,
 * and init reads it and hands it to each page's fragment and to loadShop. The pager and tabs are
 * set up before the request is sent, so the pages load while the header waits. When the response
 * arrives, showShop sets the screen title to the shop name and fills the logo, name, introduction
 * and the two goods counts.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetDiscoverProxyShopResultResponse;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.DiscoverShopGroupBuyFragment;
import com.m1248.android.vendor.fragment.DiscoverShopGrouponFragment;
import com.m1248.android.vendor.fragment.DiscoverShopProxyGoodsFragment;
import com.m1248.android.vendor.model.DiscoverProxy;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;

/**
 * 供货商店铺: the supplier shop (logo, name, introduction, goods counts) over three tabs of what it
 * offers — its goods, its group buys (拼团) and its groupons (同址团) — each of which can be added
 * to my shop or removed from it.
 */
public class DiscoverProxyShopV2Activity extends MBaseActivity {
    private static final String KEY_ID = "key_id";
    /**
     * The tab titles, in page order. Their count also sets the pager's page count and how many
     * pages stay loaded.
     */
    private static final String[] TITLES = {"商品", "拼团", "同址团"};

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private long mShopId;

    public static void goShop(Context context, long shopId) {
        Intent intent = new Intent(context, DiscoverProxyShopV2Activity.class);
        intent.putExtra(KEY_ID, shopId);
        // A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_discover_proxy_shop;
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
        // A missing extra gives shop id 0, which is then passed unchanged to every page and to the
        // request.
        mShopId = getIntent().getLongExtra(KEY_ID, 0);
        // With three titles the limit is 2, so all the pages stay created beside the current one
        // and are not rebuilt when the user swipes.
        mViewPager.setOffscreenPageLimit(TITLES.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions follow TITLES: 1 is group buys, 2 is groupons, and 0, through the
                // default branch, is the goods page.
                switch (position) {
                    case 1:
                        return DiscoverShopGroupBuyFragment.newInstance(mShopId);
                    case 2:
                        return DiscoverShopGrouponFragment.newInstance(mShopId);
                    default:
                        return DiscoverShopProxyGoodsFragment.newInstance(mShopId);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Linking the tabs to the pager makes them take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        loadShop();
    }

    private void loadShop() {
        ((ApiServiceClient) createApiService(ApiServiceClient.class)).getDiscoverProxyShop(mShopId, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetDiscoverProxyShopResultResponse>() {
                    @Override
                    public void onSuccess(GetDiscoverProxyShopResultResponse result) {
                        // The update is skipped if the screen is closing, since the response can
                        // arrive after the user has left.
                        if (!isFinishing()) {
                            showShop(result.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error the header stays unfilled, but the tabs, which load on their
                        // own, still work.
                        Application.showToastShort(message);
                    }
                });
    }

    private void showShop(DiscoverProxy proxy) {
        // Replaces the placeholder title 店铺 set in init with the shop's name.
        setActionBarTitle(proxy.getShop().getName());
        // The stored logo value is turned into a URL by getShopLogoUrl before it is loaded into
        // mIvLogo.
        ImageLoader.loadCropped(mIvLogo, ImageUrls.getShopLogoUrl(proxy.getShop().getLogo()), 3, R.mipmap.ic_default_shop_logo);
        mTvName.setText(proxy.getShop().getName());
        mTvIntroduce.setText(proxy.getShop().getIntroduce());
        // The format receives the total count of agent goods first, then the count of the most
        // recently created ones.
        mTvDesc.setText(getString(R.string.discover_proxy_shop_desc_format, proxy.getTotalAgentProductCount(), proxy.getLastCreatedAgentProductCount()));
    }
}
