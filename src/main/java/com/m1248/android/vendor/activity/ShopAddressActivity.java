/*
 * The shop comes either from the Intent or from the presenter's loadSettings, whose answer arrives
 * in executeOnLoadShopSettings. Both paths end in showAddress, which fills four EditTexts.
 * mOffline is read once in init and decides which of the shop's two addresses is shown and which
 * presenter call saves it. Saving goes through the ShopSettingsPresenter, and either success
 * callback closes the screen.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.ShopSettingsResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.shop.template.ShopSettingsPresenter;
import com.m1248.android.vendor.shop.template.ShopSettingsPresenterImpl;
import com.m1248.android.vendor.shop.template.ShopSettingsView;

/**
 * The address part of the shop settings: edits the shop's address and saves it, or with
 * KEY_OFFLINE the offline store address. KEY_SHOP may be null (the current shop is loaded then).
 * RESULT_OK once saved.
 */
public class ShopAddressActivity extends MBaseActivity<ShopSettingsView, ShopSettingsPresenter>
        implements ShopSettingsView {

    public static final String KEY_SHOP = "key_shop";
    /**
     * Boolean extra; when it is absent it reads as false and the shipping address is edited.
     */
    public static final String KEY_OFFLINE = "key_offline";

    @BindView(R.id.et_province)
    EditText mEtProvince;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;

    /**
     * Stays null until the Intent supplies a shop or the settings load answers, so clickSave has
     * to handle both states.
     */
    private PartnerShop mShop;
    private boolean mOffline;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_address;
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
        mOffline = getIntent().getBooleanExtra(KEY_OFFLINE, false);
        setActionBarTitle(mOffline ? "线下门店地址" : "发货地址");
        mShop = getIntent().getParcelableExtra(KEY_SHOP);
        if (mShop == null) {
            getPresenter().loadSettings();
        } else {
            showAddress(shownAddress());
        }
    }

    /** The address this screen edits: the offline store's or the shop's. */
    private PartnerShop.Address shownAddress() {
        return mOffline ? mShop.getOfflineAddress() : mShop.getAddress();
    }

    /**
     * A null address leaves the fields as they are; this is the case when the shop has no address
     * of the chosen kind yet.
     */
    private void showAddress(PartnerShop.Address address) {
        if (address != null) {
            mEtProvince.setText(address.getProvinceName());
            mEtCity.setText(address.getCityName());
            mEtArea.setText(address.getAreaName());
            mEtAddress.setText(address.getAddress());
        }
    }

    @OnClick(R.id.btn_save)
    void clickSave() {
        // Edits the shop's own Address object when there is one, so the in-memory shop sees the
        // typed values; otherwise a fresh Address is filled. shownAddress is called only after the
        // mShop null check, because it dereferences mShop.
        PartnerShop.Address address = mShop != null && shownAddress() != null
                ? shownAddress() : new PartnerShop.Address();
        // Values are trimmed, and empty fields are sent as empty strings with no check here.
        address.setProvinceName(mEtProvince.getText().toString().trim());
        address.setCityName(mEtCity.getText().toString().trim());
        address.setAreaName(mEtArea.getText().toString().trim());
        address.setAddress(mEtAddress.getText().toString().trim());
        // The offline address is sent wrapped in a new PartnerShop, the type saveOfflineAddress
        // takes, rather than as a bare Address.
        if (mOffline && mShop != null) {
            PartnerShop store = new PartnerShop();
            store.setAddress(address);
            getPresenter().saveOfflineAddress(store);
        } else {
            getPresenter().saveAddress(address);
        }
    }

    @Override
    public void executeOnLoadShopSettings(ShopSettingsResult result) {
        // Replaces any shop taken from the Intent with the loaded one before the fields are
        // refreshed.
        mShop = result.getPartnerShop();
        showAddress(shownAddress());
    }

    @Override
    public void executeOnSaveShopAddressSuccess() {
        Application.showToastShort("保存成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Both save callbacks end the same way, so either save path reports success with the toast and
     * RESULT_OK.
     */
    @Override
    public void executeOnSaveShopSettingsSuccess() {
        executeOnSaveShopAddressSuccess();
    }
}
