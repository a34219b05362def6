/*
 * Receives a keyword through goSearch, shows it as the title, records it in the search history and
 * places a keyword-mode goods list in the container. init saves the history on every run,
 * including after recreation. The fragment, though, is added only on a fresh start, because a
 * restored fragment manager brings back the earlier fragment.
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
import com.m1248.android.vendor.mvp.search.KeywordPresenterImpl;

/**
 * The market goods found for a keyword (SelectProxyGoodsListFragmentV2 in keyword mode). The
 * keyword goes into the search history.
 */
public class SearchProxyProductResultActivity extends MBaseActivity {
    public static final String KEY_KEYWORD = "key_keyword";

    /**
     * Static entry point for opening this screen; the keyword is stored under KEY_KEYWORD for init
     * to read.
     */
    public static void goSearch(Context context, String keyword) {
        Intent intent = new Intent(context, SearchProxyProductResultActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_proxy_product_result;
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
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        setActionBarTitle(keyword);
        KeywordPresenterImpl.saveHistory(keyword);
        // Skipping this on restore avoids stacking a second fragment over the restored one;
        // replace also removes whatever is already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SelectProxyGoodsListFragmentV2.instance(keyword, null))
                    .commit();
        }
    }
}
