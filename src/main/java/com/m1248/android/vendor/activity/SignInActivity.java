/*
 * Takes a mobile and password to the presenter, or starts WeChat authorization and waits for its
 * outcome on a local broadcast. That broadcast is registered in init and unregistered in
 * onDestroy. A successful sign-in reaches executeSignInSuccess, which branches through
 * goOnAfterSignIn and closes the screen. Sign-up is started for a result, and a RESULT_OK from it
 * closes this screen as well. goOnAfterSignIn is package-visible so sign-up can reuse the same
 * branching.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.microshop.wxapi.WXEntryActivity;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.account.SignInPresenter;
import com.m1248.android.vendor.account.SignInPresenterImpl;
import com.m1248.android.vendor.account.SignInView;
import com.m1248.android.vendor.api.result.SignUpResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tonlin.common.kit.util.ScreenUtils;

/**
 * The sign-in screen: mobile and password, or a WeChat authorization whose code WXEntryActivity
 * hands back by a local broadcast. It links to sign-up and to the forgot-password screen, and
 * continues to the seller code gate, or to the main screen when the account already holds a code.
 */
public class SignInActivity extends MBaseActivity<SignInView, SignInPresenter> implements SignInView {
    /** Boolean extra: the server ended the session, so the screen says why it is shown. */
    public static final String KEY_FROM_SERVER = "key_from_server";
    /**
     * Request code for sign-up, matched in onActivityResult.
     */
    private static final int REQUEST_SIGN_UP = 1;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Created on the first WeChat tap and reused on later taps.
     */
    private IWXAPI mWxApi;
    /**
     * Handles WXEntryActivity's local broadcasts. The code action passes the code to the presenter
     * with null for the first two arguments. The only other action in the filter is cancel, which
     * hides the wait dialog opened by clickWechat and shows a toast.
     */
    private final BroadcastReceiver mWechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXEntryActivity.ACTION_WX_CODE.equals(intent.getAction())) {
                presenter.signInWithWechat(null, null, intent.getStringExtra(WXEntryActivity.EXTRA_CODE));
            } else {
                hideWaitDialog();
                Application.showToastShort("已取消微信授权");
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @NonNull
    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenterImpl();
    }

    @Override
    public boolean isNeedSignIn() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("登录");
        // Shows the tip only when the caller set KEY_FROM_SERVER to true; nothing here hides it.
        if (getIntent().getBooleanExtra(KEY_FROM_SERVER, false)) {
            mTvTip.setVisibility(View.VISIBLE);
        }
        // Prefills the last signed-in account and moves the cursor to its end, so typing appends
        // to it.
        String account = Application.getLastSignInAccount();
        if (!TextUtils.isEmpty(account)) {
            mEtMobile.setText(account);
            mEtMobile.setSelection(mEtMobile.length());
        }
        IntentFilter filter = new IntentFilter(WXEntryActivity.ACTION_WX_CODE);
        filter.addAction(WXEntryActivity.ACTION_WX_CANCEL);
        // Stays registered until onDestroy, so a result from WXEntryActivity is still received
        // while this screen sits behind WeChat.
        LocalBroadcastManager.getInstance(this).registerReceiver(mWechatReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in init; without it the manager would keep holding the receiver
        // and, through it, this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWechatReceiver);
        super.onDestroy();
    }

    @OnClick(R.id.btn_sign_in)
    void clickSignIn() {
        // Only the mobile is trimmed; the password is sent as typed, so spaces in it count.
        String mobile = mEtMobile.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // An empty field shows its own hint as the toast, then takes focus and opens the keyboard.
        // The mobile is checked first, so with both fields empty only the mobile is flagged.
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort(mEtMobile.getHint().toString());
            mEtMobile.requestFocus();
            ScreenUtils.showSoftKeyboard(mEtMobile);
        } else if (TextUtils.isEmpty(password)) {
            Application.showToastShort(mEtPassword.getHint().toString());
            mEtPassword.requestFocus();
            ScreenUtils.showSoftKeyboard(mEtPassword);
        } else {
            presenter.signIn(mobile, password);
        }
    }

    @OnClick(R.id.btn_wechat)
    void clickWechat() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Shown before the request goes out; the cancel branch of mWechatReceiver hides it.
        showWaitDialog("正在获取授权...", true);
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the snsapi_userinfo scope; state is a fixed string sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        mWxApi.sendReq(req);
    }

    @OnClick(R.id.tv_sign_up)
    void clickSignUp() {
        // Sign-up ends the session set-up itself; this screen then closes too.
        startActivityForResult(new Intent(this, SignUpActivity.class), REQUEST_SIGN_UP);
    }

    @OnClick(R.id.tv_forget_pwd)
    void clickForgetPwd() {
        ActivityNavigator.goForgetPassword(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful sign-up closes this screen; leaving sign-up with back returns
        // RESULT_CANCELED and keeps it open.
        if (requestCode == REQUEST_SIGN_UP && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void executeSignInSuccess(SignUpResult signUpResult) {
        // Starts the next screen, then removes itself from the stack.
        goOnAfterSignIn(this);
        finish();
    }

    /**
     * Where a fresh session goes: the main screen when the account holds a seller code, else the
     * seller code gate.
     */
    static void goOnAfterSignIn(Activity activity) {
        if (Application.hasSellerCode()) {
            ActivityNavigator.goMain(activity);
        } else {
            // The gate is started as a plain activity; both callers finish themselves right after.
            activity.startActivity(new Intent(activity, InputSellerCodeActivity.class));
        }
    }
}
