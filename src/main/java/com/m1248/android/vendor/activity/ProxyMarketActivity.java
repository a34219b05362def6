/*
 * Builds a tabbed goods market. init gives the pager an adapter that reads from the shared
 * mCategories list, links the tab strip to the pager, then fetches the category list from the
 * server. When the fetch succeeds, the list is replaced and the adapter is told to refresh, so
 * tabs and pages appear only after the response arrives. On error, a toast shows the server
 * message and the pager stays empty. Tapping the search text opens the keyword input screen.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetProxyCategoryListResultResponse;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.SelectProxyGoodsListFragmentV2;
import com.m1248.android.vendor.model.ProxyCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods market: one SelectProxyGoodsListFragmentV2 tab per market category from the server,
 * where a goods is added to the shop, and a search entry that opens InputKeywordActivity.
 */
public class ProxyMarketActivity extends MBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Backing list for the pager adapter: its size is the page count, and each entry supplies a
     * tab title and the category code passed to that page's fragment. It starts empty, so no page
     * exists until loadCategories succeeds.
     */
    private final List<ProxyCategory> mCategories = new ArrayList<>();

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_proxy_market;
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
        setActionBarTitle("货源市场");
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets no keyword and its category code, so the fragment lists the goods
                // of that one category.
                return SelectProxyGoodsListFragmentV2.instance(null, mCategories.get(position).getCode());
            }

            @Override
            public int getCount() {
                return mCategories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mCategories.get(position).getName();
            }
        });
        // Runs after setAdapter so the tab strip takes its titles from getPageTitle; while the
        // list is empty it shows no tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        loadCategories();
    }

    private void loadCategories() {
        showWaitDialog();
        ((ApiServiceClient) createApiService(ApiServiceClient.class))
                .getProxyCategoryList(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetProxyCategoryListResultResponse>() {
                    @Override
                    public void onSuccess(GetProxyCategoryListResultResponse result) {
                        // The activity may already be closing when the reply arrives; returning
                        // early keeps the callback away from the dialog and the views.
                        if (isFinishing()) return;
                        hideWaitDialog();
                        // Clearing before adding replaces the categories rather than appending, so
                        // a repeated load does not duplicate tabs.
                        mCategories.clear();
                        mCategories.addAll(result.getData().getList());
                        mViewPager.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isFinishing()) return;
                        hideWaitDialog();
                        Application.showToastShort(message);
                    }
                });
    }

    @OnClick(R.id.tv_search)
    void clickSearch() {
        startActivity(new Intent(this, InputKeywordActivity.class));
    }
}
