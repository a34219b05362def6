/*
 * The WeChat binding screen's one callback receives the loaded bind state together with the WeChat
 * user.
 */
package com.m1248.android.vendor.member2;

import com.m1248.android.vendor.api.result.GetWechatInfoResult;
import com.m1248.android.vendor.base.mvp.BaseView;

public interface WechatBindView extends BaseView {

    void executeOnLoadBindState(int bindState, GetWechatInfoResult.WechatUser wechatUser);
}
