/*
 * Changes the payment password for a signed-in user in two steps. The masked mobile number is
 * shown, a verification code is requested through the presenter, and while the request runs the
 * get-code link is swapped for a progress bar. On success a countdown keeps the link disabled for
 * the seconds the server returns. Submitting verifies the code, and a valid code opens the change
 * screen with the key from the result; when that screen returns RESULT_OK, this one finishes too.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.GetRegCodeResult;
import com.m1248.android.vendor.api.result.VerifyChangePwdCodeResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.mvp.password.PayPwdPresenter;
import com.m1248.android.vendor.mvp.password.PayPwdPresenterImpl;
import com.m1248.android.vendor.mvp.password.PayPwdView;

public class PayPwdActivity extends MBaseActivity<PayPwdView,PayPwdPresenter> implements PayPwdView {

    private static final int REQUEST_CHANGE_PWD=1;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.progressbar)
    ProgressBar mCodeProgressBar;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.btn_submit)
    TextView mBtnNext;
    /**
     * Only one countdown runs at a time; startCountDown cancels the old timer before creating a
     * new one.
     */
    private CodeCountDownTimer mTimer;
    @BindView(R.id.et_code)
    EditText mEtCode;
    private TextWatcher mTextWatcher= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from writing to views after the activity is destroyed.
        mEtCode.removeTextChangedListener(mTextWatcher);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_pwd;
    }

    @NonNull
    @Override
    public PayPwdPresenter createPresenter() {
        return new PayPwdPresenterImpl();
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
        setActionBarTitle("修改支付密码");
        String mobile = Application.getCurrentUser().getMobile();
        // Users without a mobile number see a toast and the screen closes.
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("功能待完善");
            finish();
        }else {
            mEtCode.addTextChangedListener(mTextWatcher);
            // Keeps the first three and the characters from index 7 on. Example: "12345678901"
            // shows as "123****8901".
            mTvMobile.setText(mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length()));
        }
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode(){
        presenter.requestVerifyCode(Application.getCurrentUser().getMobile());
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(){
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            // An empty code shows the field's hint as the toast message.
            Application.showToastShort(mEtCode.getHint().toString());
        } else {
            presenter.verifyCode(code);
        }
    }

    public void startCountDown(int second){
        if (mTimer!=null) {
            mTimer.cancel();
        }
        mTimer = new CodeCountDownTimer(second);
        mTimer.start();
    }

    @Override
    public void startRequestingCode() {
        // Hides the link and shows the progress bar; both the success and the failure callback
        // restore them.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult result) {
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        // The countdown length comes from the server result.
        startCountDown(result.getSeconds());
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
    public void executeVerifyCode(VerifyChangePwdCodeResult result) {
        ActivityNavigator.goChangePayPwd(this,result.getK(),REQUEST_CHANGE_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishing after a successful change takes the user back past this verification step.
        if (resultCode==Activity.RESULT_OK&&requestCode == REQUEST_CHANGE_PWD) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long second) {
            // Converts seconds to a total in milliseconds and ticks once per second.
            super(second*1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            // Integer division truncates, so 59999 ms shows as 59s.
            mTvGetCode.setText("重新获取("+millisUntilFinished/1000+"s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the link and restores its colour and label so a new code can be
            // requested.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_red));
            mTvGetCode.setText("获取验证码");

        }
    }
}
