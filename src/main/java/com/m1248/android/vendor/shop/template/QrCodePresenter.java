/*
 * Contract for saving a QR code image from a URL to local storage.
 */
package com.m1248.android.vendor.shop.template;

import android.content.Context;

import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface QrCodePresenter extends BasePresenter<QrCodeView> {

    void saveQrCode(Context context, String qrCodeUrl);
}
