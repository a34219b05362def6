/*
 * Lets the user set a new pay password once a code has been verified. init reads the verified key
 * from the intent. The set button shows a pay keyboard dialog, and the password entered there is
 * sent together with that key and the session's access token and user id. On success a toast
 * confirms the change and the screen closes; on error only the server's message is toasted, and
 * the screen stays open so the user can try again.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.widget.PayKeyboardDialog;

/**
 * Sets a new pay password: the user types it on the pay keyboard, and the key of the verified code
 * (KEY_K) authorises the change. Returns RESULT_OK once the server has taken it.
 */
public class ChangePayPwdActivity extends MBaseActivity implements PayKeyboardDialog.OnPasswordEnteredListener {

    public static final String KEY_K = "key_k";
    private String mK;
    private PayKeyboardDialog mKeyboardDialog;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_pay_pwd;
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
    public MvpPresenter createPresenter() {
        // A bare presenter is enough, since the only request is made directly in
        // onPasswordEntered.
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("设置支付密码");
        // If the caller passed no KEY_K, mK stays null and is sent to the server as it is.
        mK = getIntent().getStringExtra(KEY_K);
    }

    @OnClick(R.id.btn_set_pwd)
    void clickSetPwd() {
        // The dialog is built once and reused on later taps, so the listener is registered only
        // once.
        if (mKeyboardDialog == null) {
            mKeyboardDialog = new PayKeyboardDialog(this);
            mKeyboardDialog.setPasswordListener(this);
        }
        mKeyboardDialog.show();
    }

    @Override
    public void onPasswordEntered(String password) {
        // The wait dialog opened here is hidden in both callbacks, on success and on error.
        showWaitDialog();
        ((ApiServiceClient) createApiService(ApiServiceClient.class))
                .changePayPwd(mK, password, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        hideWaitDialog();
                        Application.showToastShort("支付密码设置成功");
                        // The result is set before finish, so the caller sees RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        hideWaitDialog();
                        Application.showToastShort(msg);
                    }
                });
    }
}
