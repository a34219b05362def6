/*
 * Drives a bind-mobile form through the bind calls of the register presenter. clickGetCode sends
 * requestBindCode once the mobile is filled. The presenter reports through startRequestingCode and
 * then executeRequestSuccess or executeRequestCodeFailure, and a successful request starts a
 * countdown that locks the get-code button. clickSubmit sends bindMobile once all three fields are
 * filled, and executeOnBindSuccess closes the screen with RESULT_OK. mTimer is shared by
 * startCountDown and onDestroy.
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
import com.m1248.android.vendor.account.RegisterPresenter;
import com.m1248.android.vendor.account.RegisterPresenterContract;
import com.m1248.android.vendor.account.RegisterView;
import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.base.MBaseActivity;

/**
 * Binds a new mobile to the signed-in account with the code sent to it and a password; the
 * account is then signed in again with the new mobile and that password.
 */
public class BindMobileActivity extends MBaseActivity<RegisterView, RegisterPresenterContract> implements RegisterView {
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.progressbar)
    ProgressBar mCodeProgressBar;
    /**
     * Replaced on each successful code request and cancelled on destroy, so at most one countdown
     * runs.
     */
    private CodeCountDownTimer mTimer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_mobile;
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
    public RegisterPresenterContract createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("绑定手机");
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks from touching the button after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        // The mobile must be filled before a code is requested; otherwise its hint is shown and
        // the field takes focus.
        if (checkFilled(mEtMobile)) {
            presenter.requestBindCode(mEtMobile.getText().toString().trim());
        }
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // The && chain stops at the first empty field. For example, with the mobile filled and the
        // code empty, only the code's hint is shown, the code field takes focus, and the password
        // is never checked.
        if (checkFilled(mEtMobile) && checkFilled(mEtCode) && checkFilled(mEtPassword)) {
            presenter.bindMobile(mEtMobile.getText().toString().trim(), mEtCode.getText().toString().trim(),
                    mEtPassword.getText().toString());
        }
    }

    /**
     * An empty field shows its hint and takes the focus.
     */
    private boolean checkFilled(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            Application.showToastShort(editText.getHint().toString());
            editText.requestFocus();
            return false;
        }
        return true;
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
    public boolean isAvailable() {
        // Reports false once the activity has started finishing.
        return !isFinishing();
    }

    @Override
    public void startRequestingCode() {
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult data, boolean isVoice) {
        // isVoice only changes the toast text, to say the code will come by voice call; the
        // countdown and the focus change are the same either way.
        Application.showToastShort(isVoice ? "请留意语音验证码来电" : "已发送验证码");
        mEtCode.requestFocus();
        startCountDown(data.getSeconds());
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void executeRequestCodeFailure(String message) {
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        Application.showToastShort(message);
    }

    @Override
    public void executeOnBindSuccess() {
        Application.showToastShort("手机号绑定成功");
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long second) {
            // Seconds become milliseconds with a one-second tick; 60 gives a 60000 ms timer, and
            // the label first reads "59s" because of integer division.
            super(second * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick and re-enabled only in onFinish.
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            mTvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_red));
            mTvGetCode.setText("获取验证码");
        }
    }
}
