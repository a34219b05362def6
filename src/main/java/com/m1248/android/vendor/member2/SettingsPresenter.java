/*
 * Declares the WeChat binding screen's actions: load the bind state, start WeChat authorization,
 * bind with the returned code, and read the nickname.
 */
package com.m1248.android.vendor.member2;

import android.content.Context;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * WeChat binding state of the signed-in account.
 */
public interface SettingsPresenter extends BasePresenter<WechatBindView> {

    int getBindState();

    void loadWechatInfo();

    void requestWechatAuth(Context context);

    void bindWechat2(String code);

    String getNickname();
}
