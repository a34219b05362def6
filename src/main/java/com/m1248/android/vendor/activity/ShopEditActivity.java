/*
 * Works around mShop. loadSettings fills it and the form, and a picked logo is uploaded with its
 * URL written into mShop. The save button copies the name and introduction into mShop and sends
 * the whole object to saveSettings. A wait dialog is shown before each upload or save request and
 * hidden in the matching success or failure callback.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.ShopSettingsResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.ShopTemplate;
import com.m1248.android.vendor.shop.template.ShopEditPresenter;
import com.m1248.android.vendor.shop.template.ShopEditPresenterImpl;
import com.m1248.android.vendor.shop.template.ShopEditView;
import com.m1248.android.vendor.util.ImageLoader;
import com.tonlin.common.kit.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Edits the shop's logo, name and introduction. A picked logo is uploaded at once; the shop takes
 * it when the settings are saved. RESULT_OK once saved.
 */
public class ShopEditActivity extends MBaseActivity<ShopEditView, ShopEditPresenter> implements ShopEditView {

    /**
     * onActivityResult matches this request code to recognise the image picker's answer.
     */
    private static final int REQUEST_PICK_LOGO = 1;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_introduce)
    EditText mEtIntroduce;

    private PartnerShop mShop;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_edit;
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
    public ShopEditPresenter createPresenter() {
        return new ShopEditPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("编辑店铺");
        getPresenter().loadSettings();
    }

    @OnClick(R.id.ly_logo)
    void clickLogo() {
        // ACTION_PICK with an image MIME type lets any app that handles image picking answer; the
        // chosen image comes back as a Uri in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_LOGO);
    }

    @OnClick(R.id.btn_save)
    void clickSave() {
        // Nothing has loaded yet, so there is no shop object to fill; the tap is ignored without
        // any feedback.
        if (mShop == null) {
            return;
        }
        mShop.setName(mEtName.getText().toString().trim());
        mShop.setIntroduce(mEtIntroduce.getText().toString().trim());
        showWaitDialog();
        getPresenter().saveSettings(mShop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a code other than RESULT_OK and may give null data, so each check
        // guards the next step.
        if (requestCode == REQUEST_PICK_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = pickedFile(data.getData());
            if (file == null) {
                Application.showToastShort("无法读取图片");
                return;
            }
            showWaitDialog();
            getPresenter().uploadLogo(file);
        }
    }

    /**
     * A file Uri is used as it is; other Uris are copied into the cache first.
     */
    private File pickedFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Every pick reuses this same cache path.
        File file = new File(getCacheDir(), "shop_logo.jpg");
        try {
            // Content Uris have no usable file path, so the stream is copied into the cache. An
            // IOException, including FileNotFoundException from openInputStream, makes this return
            // null, and the caller then shows a toast.
            FileUtils.writeToFile(file, getContentResolver().openInputStream(uri));
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    @Override
    public void executeOnLoadSettings(ShopSettingsResult shopSettings) {
        // Keeps the server's PartnerShop as the object that later edits change and that saving
        // sends back, so fields not on this form go out as they were loaded.
        mShop = shopSettings.getPartnerShop();
        ImageLoader.load(mIvLogo, mShop.getLogo());
        mEtName.setText(mShop.getName());
        mEtIntroduce.setText(mShop.getIntroduce());
    }

    @Override
    public void executeOnUploadLogoSuccess(String avatarUrl) {
        hideWaitDialog();
        // Written into mShop so the next saveSettings carries the uploaded URL.
        mShop.setLogo(avatarUrl);
        ImageLoader.load(mIvLogo, avatarUrl);
    }

    @Override
    public void executeOnSaveShopSettingsSuccess() {
        hideWaitDialog();
        Application.showToastShort("保存成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void executeOnUploadLogoFailure(int code, String msg) {
        // Both failure callbacks hide the dialog and show the server's message; the form keeps its
        // values, so the user can try again.
        hideWaitDialog();
        Application.showToastShort(msg);
    }

    @Override
    public void executeOnSaveShopSettingsFailure(int code, String msg) {
        hideWaitDialog();
        Application.showToastShort(msg);
    }

    @Override
    public void executeOnLoadTemplate(ShopTemplate currentTemplate) {
    }
}
