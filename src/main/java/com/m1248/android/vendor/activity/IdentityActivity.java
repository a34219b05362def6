/*
 * Switches between a partner panel and an apply panel depending on whether
 * Application.getPartner() returns a partner. init only sets the title; onResume makes the choice.
 * The views are filled by IdentityActivity_ViewBinding, which also routes btn_apply to clickApply.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.Partner;
import com.m1248.android.vendor.util.ImageLoader;

/**
 * Shows the signed-in user's identity: partner with its QR code, or a button to apply for it.
 * Opened from the identity messages; it reads the stored partner again on every resume, so it
 * shows the partner after applying.
 */
public class IdentityActivity extends MBaseActivity {
    /** The message's identity type, 10 or 20. */
    public static final String KEY_TYPE = "key_type";

    /**
     * onResume always makes exactly one of this panel and ly_not_partner visible.
     */
    @BindView(R.id.ly_partner)
    View mLyPartner;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.ly_not_partner)
    View mLyNotPartner;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_identity;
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
        setActionBarTitle(R.string.title_identity);
    }

    @Override
    public void onResume() {
        super.onResume();
        Partner partner = Application.getPartner();
        if (partner != null) {
            mLyPartner.setVisibility(View.VISIBLE);
            mLyNotPartner.setVisibility(View.GONE);
            // The label is the partner string, a full-width colon, then the partner name.
            mTvIdentity.setText(getString(R.string.identity_partner) + "：" + partner.getPartnerName());
            // TextUtils.isEmpty is true for null as well as for an empty string, so a partner
            // without a QR URL hides the image instead of loading nothing.
            if (!TextUtils.isEmpty(partner.getQrCodeUrl())) {
                mIvQrCode.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(mIvQrCode, partner.getQrCodeUrl());
            } else {
                mIvQrCode.setVisibility(View.GONE);
            }
        } else {
            // With no partner, the apply panel replaces the whole partner panel, so the QR view
            // needs no separate handling.
            mLyPartner.setVisibility(View.GONE);
            mLyNotPartner.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_apply)
    void clickApply() {
        // No result is awaited; the screen picks up a new partner through onResume when the user
        // returns.
        startActivity(new Intent(this, ApplyPartnerActivity.class));
    }
}
