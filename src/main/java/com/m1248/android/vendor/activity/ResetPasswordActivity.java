/*
 * Collects the mobile, code and new password and passes them, with the mode flag, to the
 * presenter, which reports back through the ResetPasswordView methods. Requesting a code swaps the
 * link for a spinner until success or failure is reported. On success, a countdown of the seconds
 * the server returns keeps the link disabled until it ends. A successful reset returns RESULT_OK
 * and closes the screen. The mode flag also decides whether sign-in is required.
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
import com.m1248.android.vendor.account.ResetPasswordPresenter;
import com.m1248.android.vendor.account.ResetPasswordPresenterContract;
import com.m1248.android.vendor.account.ResetPasswordView;
import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.User;

/**
 * Sets a new login password with a code sent to the mobile: either the signed-in user resets it
 * (KEY_RESET true, the mobile is the account's own and cannot be changed) or a user who forgot it
 * before signing in.
 */
public class ResetPasswordActivity extends MBaseActivity<ResetPasswordView, ResetPasswordPresenterContract>
        implements ResetPasswordView {
    /** Boolean extra: true when the signed-in user resets the password, false for forgot password. */
    public static final String KEY_RESET = "key_reset";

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
     * The running countdown, if any. It is kept so a new request or onDestroy can cancel it,
     * because a CountDownTimer keeps ticking after its activity is gone.
     */
    private CodeCountDownTimer mTimer;
    /**
     * Copy of KEY_RESET taken in init and sent with both presenter calls.
     */
    private boolean mIsReset;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_password;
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
        // Only the signed-in reset needs a session; the forgot-password path must open without
        // one. A missing extra counts as false.
        return getIntent().getBooleanExtra(KEY_RESET, false);
    }

    @NonNull
    @Override
    public ResetPasswordPresenterContract createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mIsReset = getIntent().getBooleanExtra(KEY_RESET, false);
        setActionBarTitle(mIsReset ? "修改登录密码" : "找回密码");
        User user = Application.getCurrentUser();
        // Fills in a signed-in user's mobile. In reset mode the field is then locked; in forgot
        // mode it stays editable. With no user, the field is left empty.
        if (user != null) {
            mEtMobile.setText(user.getMobile());
            // Puts the cursor after the filled-in number.
            mEtMobile.setSelection(mEtMobile.length());
            mEtMobile.setEnabled(!mIsReset);
        }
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
        // The mobile is trimmed so surrounding spaces are not sent.
        presenter.requestResetCode(mEtMobile.getText().toString().trim(), mIsReset);
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // The mobile and code are trimmed, but the password is passed as typed, so leading or
        // trailing spaces stay part of it.
        presenter.resetPassword(mEtMobile.getText().toString().trim(), mEtCode.getText().toString().trim(),
                mEtPassword.getText().toString(), mIsReset);
    }

    /**
     * Cancels any timer still running before starting a new one, so two countdowns never write to
     * the link at once.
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
        return !isFinishing();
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
    public void startRequestingCode() {
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult data) {
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        // The countdown starts from the seconds in the response. The link is made visible again
        // right after, but onTick keeps it disabled.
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
    public void executeResetSuccess() {
        Application.showToastShort("密码已重置");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void executeResetFailure(String message) {
        Application.showToastShort(message);
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long second) {
            // Total length is second*1000 ms with a tick every 1000 ms; for example, 60 gives
            // 60000 ms and about 60 ticks.
            super(second * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            // Integer division truncates, so 59400 ms left shows as 59s.
            mTvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Once time runs out, the link is re-enabled and gets back its red color and original
            // label.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_red));
            mTvGetCode.setText("获取验证码");
        }
    }
}
