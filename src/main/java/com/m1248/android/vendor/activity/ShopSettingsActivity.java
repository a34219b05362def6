/*
 * Shows the shop's settings, loaded through the presenter, and opens the edit, address, template
 * and QR code screens from its rows. mSettings holds the last loaded result, and shop() reads the
 * partner shop from it. Until the first load arrives, shop() returns null. Any launched screen
 * that returns RESULT_OK, and either presenter save callback, triggers loadSettings again, which
 * refills every row through executeOnLoadShopSettings.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.ShopSettingsResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.shop.template.ShopSettingsPresenter;
import com.m1248.android.vendor.shop.template.ShopSettingsPresenterImpl;
import com.m1248.android.vendor.shop.template.ShopSettingsView;
import com.m1248.android.vendor.util.ImageLoader;

/**
 * Shop settings: logo, name, introduction, top background, WeChat card, shop and offline
 * addresses. The profile rows open the edit screen, the address rows the address screen, and the
 * QR code row the shop's QR code.
 */
public class ShopSettingsActivity extends MBaseActivity<ShopSettingsView, ShopSettingsPresenter>
        implements ShopSettingsView {

    /**
     * The request codes are not told apart on return: onActivityResult reloads on any RESULT_OK,
     * and both address rows share REQUEST_ADDRESS.
     */
    private static final int REQUEST_EDIT = 1;
    private static final int REQUEST_ADDRESS = 2;
    private static final int REQUEST_TEMPLATE = 3;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.iv_top_bg)
    ImageView mIvTopBg;
    @BindView(R.id.iv_wechat_card)
    ImageView mIvWechatCard;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_offline_address)
    TextView mTvOfflineAddress;

    /**
     * Null until the first load completes; it is replaced on every reload.
     */
    private ShopSettingsResult mSettings;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_settings;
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
    public ShopSettingsPresenter createPresenter() {
        return new ShopSettingsPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("店铺设置");
        // Loading is asynchronous, so the rows stay empty until executeOnLoadShopSettings runs.
        getPresenter().loadSettings();
    }

    /**
     * The logo, name and introduction rows all open the same edit screen.
     */
    @OnClick({R.id.ly_logo, R.id.ly_name, R.id.ly_introduce})
    void clickEdit() {
        startActivityForResult(new Intent(this, ShopEditActivity.class), REQUEST_EDIT);
    }

    @OnClick(R.id.ly_address)
    void clickAddress() {
        // Before settings have loaded, shop() is null and that null is what gets passed on.
        ActivityNavigator.goEditPartnerShop(this, shop(), REQUEST_ADDRESS);
    }

    @OnClick(R.id.ly_offline_address)
    void clickOfflineAddress() {
        Intent intent = new Intent(this, ShopAddressActivity.class);
        intent.putExtra(ShopAddressActivity.KEY_SHOP, shop());
        // The offline flag makes the shared address screen edit the offline address instead of the
        // shop address.
        intent.putExtra(ShopAddressActivity.KEY_OFFLINE, true);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @OnClick(R.id.ly_template)
    void clickTemplate() {
        startActivityForResult(new Intent(this, ShopTemplateActivity.class), REQUEST_TEMPLATE);
    }

    @OnClick(R.id.ly_qr_code)
    void clickQrCode() {
        // With nothing loaded there is no shop to show a code for, so the tap is ignored.
        if (mSettings == null) {
            return;
        }
        Intent intent = new Intent(this, QrCodeActivity.class);
        intent.putExtra(QrCodeActivity.KEY_SHOP, shop());
        startActivity(intent);
    }

    private PartnerShop shop() {
        return mSettings != null ? mSettings.getPartnerShop() : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns another result code and causes no reload.
        if (resultCode == RESULT_OK) {
            getPresenter().loadSettings();
        }
    }

    /**
     * Joins province, city, area and street with no separator; for example, parts A, B, C and D
     * give "ABCD". A null address shows 未设置.
     */
    static String addressText(PartnerShop.Address address) {
        if (address == null) {
            return "未设置";
        }
        return address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress();
    }

    @Override
    public void executeOnLoadShopSettings(ShopSettingsResult result) {
        // Stored before the views are filled, so later clicks through shop() see this result.
        mSettings = result;
        // The result and its partner shop are dereferenced here without a check, so both must be
        // non-null.
        PartnerShop shop = result.getPartnerShop();
        ImageLoader.load(mIvLogo, shop.getLogo());
        mTvName.setText(shop.getName());
        mTvIntroduce.setText(shop.getIntroduce());
        ImageLoader.load(mIvTopBg, shop.getTopBackgroundPic());
        ImageLoader.load(mIvWechatCard, shop.getWechatCard());
        mTvAddress.setText(addressText(shop.getAddress()));
        mTvOfflineAddress.setText(addressText(shop.getOfflineAddress()));
    }

    @Override
    public void executeOnSaveShopAddressSuccess() {
        // A saved address is shown by reloading all settings rather than patching one row.
        getPresenter().loadSettings();
    }

    @Override
    public void executeOnSaveShopSettingsSuccess() {
        getPresenter().loadSettings();
    }
}
