/*
 * Shows a web page inside the app. init reads the title and URL extras from the launching intent
 * and turns JavaScript on. It sets the toolbar title from the title extra or, when that extra is
 * empty, from each title the page reports, then loads the URL. The WebViewClient returns true for
 * links ActivityNavigator accepts and false for all others, so the WebView loads those itself.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;

/**
 * The in-app web page screen: loads the url of KEY_URL under a toolbar titled with KEY_TITLE, or with
 * the page's own title when KEY_TITLE is empty. Links the app handles (ActivityNavigator.canHandleUrl)
 * open in this same page.
 */
public class WebViewActivity extends MBaseActivity {
    /**
     * Intent extra keys that callers fill before starting this screen; init reads both.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Title extra, kept so onReceivedTitle can tell whether page titles may overwrite the toolbar.
     */
    private String mTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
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
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(mTitle)) {
            setActionBarTitle(mTitle);
        }
        // Pages loaded here may need scripts to render.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (ActivityNavigator.canHandleUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                // Returning false lets the WebView load the link itself.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only when no title extra came; otherwise each page title would replace the
                // caller's title.
                if (TextUtils.isEmpty(mTitle)) {
                    setActionBarTitle(title);
                }
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
