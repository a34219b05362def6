/*
 * Collects a shipping address in a form and saves it with one server call. open() puts a
 * Consignee, or null, under KEY_DATA. init reads that extra back to choose add or edit mode and to
 * prefill the fields. clickSave builds either an add or an edit call from the trimmed text and
 * enqueues it, with a wait dialog covering the request. On an error the form stays open with its
 * values, so the user can correct them and tap save again.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.address.Consignee;

import retrofit2.Call;

/**
 * Adds an address, or edits the one passed under KEY_DATA: receiver, mobile, province, city,
 * area, street and whether it is the default. Closes with RESULT_OK once the server saved it.
 */
public class AddressEditActivity extends MBaseActivity {
    /**
     * Intent extra key that open() writes and init reads; its value is a Consignee parcelable, or
     * absent in add mode.
     */
    public static final String KEY_DATA = "key_data";

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_province)
    EditText mEtProvince;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.cb_default)
    CheckBox mCbDefault;
    /**
     * Null in add mode; in edit mode it supplies the id and region ids that clickSave sends back.
     */
    private Consignee mConsignee;

    /**
     * consignee null adds a new address.
     */
    public static void open(Activity activity, Consignee consignee, int reqCode) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        // A null consignee makes getParcelableExtra in init return null, which is what selects add
        // mode.
        intent.putExtra(KEY_DATA, consignee);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This one read decides the mode for the activity's whole life: both the title and
        // clickSave branch on mConsignee being null.
        mConsignee = getIntent().getParcelableExtra(KEY_DATA);
        setActionBarTitle(mConsignee == null ? "新增收货地址" : "编辑收货地址");
        if (mConsignee != null) {
            mEtName.setText(mConsignee.getName());
            mEtMobile.setText(mConsignee.getMobile());
            mEtProvince.setText(mConsignee.getProvinceName());
            mEtCity.setText(mConsignee.getCityName());
            mEtArea.setText(mConsignee.getAreaName());
            mEtAddress.setText(mConsignee.getAddress());
            mCbDefault.setChecked(mConsignee.isDefault());
        }
    }

    @OnClick(R.id.tv_save)
    void clickSave() {
        ApiServiceClient client = (ApiServiceClient) createApiService(ApiServiceClient.class);
        // Every field is trimmed but none is checked for emptiness here, so a blank field goes out
        // as an empty string.
        String name = mEtName.getText().toString().trim();
        String mobile = mEtMobile.getText().toString().trim();
        String province = mEtProvince.getText().toString().trim();
        String city = mEtCity.getText().toString().trim();
        String area = mEtArea.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        boolean isDefault = mCbDefault.isChecked();
        Call<EmptyResultClientResponse> call;
        if (mConsignee == null) {
            // A new address carries 0 for the province, city and area ids; only the typed names
            // describe the region.
            call = client.addAddress(name, mobile, 0, 0, 0, province, city, area, address, isDefault,
                    Application.getAccessToken(), Application.getUID());
        } else {
            // The region ids come from the stored consignee, not from the text fields. If the user
            // retypes "city", the new name is sent alongside the old city id.
            call = client.editAddress(mConsignee.getId(), name, mobile, mConsignee.getProvinceId(),
                    mConsignee.getCityId(), mConsignee.getAreaId(), province, city, area, address, isDefault,
                    Application.getAccessToken(), Application.getUID());
        }
        // Shown before enqueue; both callbacks hide it, so it never stays up after the request
        // ends.
        showWaitDialog();
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                hideWaitDialog();
                Application.showToastShort("保存成功");
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK;
                // AddressListActivity reloads its list on that.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideWaitDialog();
                // The server's message is toasted and the activity stays open with the entered
                // values.
                Application.showToastShort(message);
            }
        });
    }
}
