/*
 * Drives the partner application form through ApplyPartnerPresenter. clickGetCode asks the
 * presenter for a code; the presenter calls back startRequestingCode, then executeRequestSuccess
 * or executeRequestCodeFailure. A successful request starts a countdown that locks the get-code
 * button until it ends. clickSubmit checks the fields, adds region ids from the current shop and
 * hands everything to the presenter, which calls executeOnSubmitSuccess when the application goes
 * through. mTimer is shared by startCountDown and onDestroy.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.member2.ApplyPartnerPresenter;
import com.m1248.android.vendor.member2.ApplyPartnerPresenterImpl;
import com.m1248.android.vendor.member2.ApplyPartnerView;
import com.m1248.android.vendor.model.shop.PartnerShop;

/**
 * The partner application form: partner name, real name, mobile with its verification code and
 * address. The region ids are those of the current shop's address, or 0 without one. It closes
 * once the application is accepted (the presenter stores the partner).
 */
public class ApplyPartnerActivity extends MBaseActivity<ApplyPartnerView, ApplyPartnerPresenter>
        implements ApplyPartnerView {

    @BindView(R.id.et_partner_name)
    EditText mEtPartnerName;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.progressbar)
    ProgressBar mCodeProgressBar;
    /**
     * At most one countdown runs: startCountDown cancels the old one before replacing it.
     */
    private CodeCountDownTimer mTimer;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_partner;
    }

    @NonNull
    @Override
    public ApplyPartnerPresenter createPresenter() {
        return new ApplyPartnerPresenterImpl();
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
        setActionBarTitle(R.string.apply_partner);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops later ticks from writing to the button after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            // With an empty mobile, the field's hint is shown as the prompt and no request is
            // sent.
            Application.showToastShort(mEtMobile.getHint().toString());
        } else {
            presenter.sendRegCode(mobile);
        }
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // The first empty field, in screen order, has its hint shown and nothing is sent.
        EditText[] fields = {mEtPartnerName, mEtRealName, mEtMobile, mEtCode, mEtAddress};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                Application.showToastShort(field.getHint().toString());
                return;
            }
        }
        // The ids stay 0 when there is no current shop or the shop has no address.
        int provinceId = 0;
        int cityId = 0;
        int areaId = 0;
        PartnerShop shop = Application.getCurrentShop();
        if (shop != null && shop.getAddress() != null) {
            provinceId = shop.getAddress().getProvinceId();
            cityId = shop.getAddress().getCityId();
            areaId = shop.getAddress().getAreaId();
        }
        // The values are read and trimmed again here; the loop above only checked that none is
        // empty.
        presenter.submitApply(mEtPartnerName.getText().toString().trim(),
                mEtRealName.getText().toString().trim(),
                mEtMobile.getText().toString().trim(),
                provinceId, areaId, cityId,
                mEtCode.getText().toString().trim(),
                mEtAddress.getText().toString().trim());
    }

    /**
     * The previous timer is cancelled first, so two timers never write the button label at the
     * same time.
     */
    public void startCountDown(int second) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CodeCountDownTimer(second);
        mTimer.start();
    }

    @Override
    public void startRequestingCode() {
        // INVISIBLE rather than GONE keeps the button's space, so the progress bar appears without
        // shifting the layout.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult result) {
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        // The countdown length comes from the server; for example, 60 seconds gives a 60000 ms
        // timer.
        startCountDown(result.getSeconds());
        // The button is shown again here, and the timer's ticks keep it disabled until onFinish.
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void executeRequestCodeFailure(String error) {
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        Application.showToastShort(error);
    }

    @Override
    public void executeOnSubmitSuccess() {
        Application.showToastShort("申请成功，您已成为合伙人");
        finish();
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long second) {
            // Seconds are converted to milliseconds, with one tick per second.
            super(second * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, so no new code can be requested during the
            // countdown.
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            // Integer division rounds down: 59400 ms left shows "59s".
            mTvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its red label once the time runs out.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_red));
            mTvGetCode.setText("获取验证码");
        }
    }
}
