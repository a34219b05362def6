/*
 * Shows a help screen with a back button and a tip whose text is an HTML string resource rendered
 * by `Html.fromHtml`. The screen has no logic of its own, so `createPresenter` returns a bare base
 * presenter to satisfy the activity base class.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;

public class HowGetSellerCodeActivity extends MBaseActivity {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_how_get_seller_code;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("怎样获取大优码？");
        try {
            // If parsing or setting the text throws, the error is only logged and the view keeps
            // whatever text the layout gave it.
            mTvTip.setText(Html.fromHtml(getString(R.string.how_get_seller_code_desc)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return new com.hannesdorfmann.mosby.mvp.MvpBasePresenter<>();
    }

}
