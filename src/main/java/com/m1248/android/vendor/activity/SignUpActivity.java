/*
 * Sends the mobile to the presenter to request a code, with a spinner shown in place of the
 * get-code text while the request runs. On success it starts a countdown of the length the server
 * returns, and the text stays disabled until the countdown ends. Submit passes mobile, code and
 * password to the presenter; the three focus methods let the presenter point at a field. Success
 * continues like a sign-in and returns RESULT_OK before finishing.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.account.MobileBindPresenter;
import com.m1248.android.vendor.account.SignUpPresenter;
import com.m1248.android.vendor.account.SignUpView;
import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.api.result.SignUpResult;
import com.m1248.android.vendor.base.MBaseActivity;

/**
 * Sign-up: a mobile, the code sent to it and a password. The new account is signed in and goes on
 * like a sign-in (seller code gate, or main when it holds a code); RESULT_OK tells the sign-in
 * screen below to close.
 */
public class SignUpActivity extends MBaseActivity<SignUpView, MobileBindPresenter> implements SignUpView {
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
     * At most one timer runs: startCountDown cancels the previous one, and onDestroy cancels the
     * last so it stops touching a destroyed view.
     */
    private CodeCountDownTimer mTimer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sign_up;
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
    public MobileBindPresenter createPresenter() {
        return new SignUpPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("注册");
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        presenter.requestCode(mEtMobile.getText().toString().trim());
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // SignUpPresenter.bindMobile takes mobile, code, password in this order.
        presenter.bindMobile(mEtMobile.getText().toString().trim(), mEtCode.getText().toString().trim(),
                mEtPassword.getText().toString());
    }

    /**
     * Takes whole seconds, so startCountDown(60) builds a 60000 ms timer that ticks every second.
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
        // INVISIBLE instead of GONE keeps the text's space, so the row does not shift while the
        // spinner shows.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult data) {
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        startCountDown(data.getSeconds());
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void executeRequestCodeFailure(String message) {
        // Restores the get-code text with no countdown, so the user can ask again right away.
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        Application.showToastShort(message);
    }

    @Override
    public void mobileFocus() {
        mEtMobile.requestFocus();
    }

    @Override
    public void codeFocus() {
        mEtCode.requestFocus();
    }

    @Override
    public void passwordFocus() {
        mEtPassword.requestFocus();
    }

    @Override
    public void executeSignUpSuccess(SignUpResult result) {
        SignInActivity.goOnAfterSignIn(this);
        // RESULT_OK is what SignInActivity.onActivityResult checks before closing itself.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void executeSignUpFailure(String message) {
        // The presenter has already shown the message.
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long second) {
            // Seconds become milliseconds. With 60, the first tick arrives with just under 60000
            // ms left, and integer division shows 59s.
            super(second * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so taps are ignored for the whole countdown.
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            mTvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the text and restores its colour and label so a new code can be
            // requested.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_red));
            mTvGetCode.setText("获取验证码");
        }
    }
}
