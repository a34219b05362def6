/*
 * Marker view for the QR code screen; it adds nothing to BaseView.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.base.mvp.BaseView;

public interface QrCodeView extends BaseView {

}
