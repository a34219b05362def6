/*
 * Receives the WeChat payment result and relays it to the rest of the app as a global broadcast.
 * init() creates the API object and hands it the launching intent, and onNewIntent() hands it
 * later intents, so init() must have run first. The API then calls back onReq() and onResp() on
 * this activity. onReq() shows a wait dialog, or defers it to onResume() through needShowDialog
 * when the activity is not visible. onResp() broadcasts success or failure, hides the dialog and
 * finishes.
 */
package com.m1248.android.microshop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.base.MBaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tonlin.common.kit.utils.LogUtils;

public class WXPayEntryActivity extends MBaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Set when a request arrives while the activity is not visible; onResume() then shows the
     * dialog and clears the flag.
     */
    private boolean needShowDialog;

    @Override
    protected int getLayoutRes(){
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if(isVisible()){
            showWaitDialog("正在请求支付...");
        }else {
            needShowDialog = true;
            Application.showToastShort("正在请求微信支付...");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needShowDialog){
            showWaitDialog("正在请求支付...");
            needShowDialog = false;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.debug("onPayFinish, errCode = " + resp.errCode);
        // Only payment responses are broadcast. errCode 0 sends the success action, -1 and -2 send
        // the fail action with different messages, and any other code sends nothing. The dialog is
        // hidden and the activity finished in every case.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //resp.errCode ==0 成功 -1 错误 -2 用户取消
            if(resp.errCode == 0){
                Intent intent = new Intent("com.m1248.android.microshop.pay_wechat_suc");
                sendBroadcast(intent);
            } else if(resp.errCode == -1){
                Intent intent = new Intent("com.m1248.android.microshop.pay_wechat_fail");
                intent.putExtra("key_wechat_pay_error", "出了点问题，无法使用微信支付！");
                sendBroadcast(intent);
            } else if(resp.errCode == -2){
                Intent intent = new Intent("com.m1248.android.microshop.pay_wechat_fail");
                intent.putExtra("key_wechat_pay_error", "您已取消支付！");
                sendBroadcast(intent);
            }
        }
        hideWaitDialog();
        finish();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }
}
