/*
 * Shows the shop name and a QR bitmap built from the shop extra when the screen starts; if the
 * extra is missing, both views stay as the layout defines them. The save button does not reuse
 * that bitmap. Instead it reads the partner's QR code URL from Application and hands it to the
 * presenter. When there is no partner or the URL is empty, it shows a failure toast instead.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.Partner;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.shop.template.QrCodePresenter;
import com.m1248.android.vendor.shop.template.QrCodePresenterImpl;
import com.m1248.android.vendor.shop.template.QrCodeView;
import com.m1248.android.vendor.util.QrCodeUtils;

/**
 * The shop's QR code: drawn with zxing from the shop's index URL (KEY_SHOP); saving stores the
 * partner's QR code image in the gallery.
 */
public class QrCodeActivity extends MBaseActivity<QrCodeView, QrCodePresenter> implements QrCodeView {

    /**
     * Intent extra key for the PartnerShop parcelable that init reads.
     */
    public static final String KEY_SHOP = "key_shop";

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qr_code;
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
    public QrCodePresenter createPresenter() {
        return new QrCodePresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("店铺二维码");
        PartnerShop shop = getIntent().getParcelableExtra(KEY_SHOP);
        if (shop != null) {
            mTvName.setText(shop.getName());
            // The bitmap is built synchronously in init; 480 and 480 are the width and height
            // requested from createQrCode.
            mIvQrCode.setImageBitmap(QrCodeUtils.createQrCode(shop.getShopIndexUrl(), null, 480, 480));
        }
    }

    @OnClick(R.id.btn_save)
    void clickSave() {
        Partner partner = Application.getPartner();
        // Checked before the presenter is called, so saveQrCode never receives a null or empty
        // URL.
        if (partner == null || TextUtils.isEmpty(partner.getQrCodeUrl())) {
            Application.showToastShort("二维码保存失败");
            return;
        }
        getPresenter().saveQrCode(this, partner.getQrCodeUrl());
    }
}
