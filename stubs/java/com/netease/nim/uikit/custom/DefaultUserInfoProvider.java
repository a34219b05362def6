// Stand-in for the NetEase NIM UIKit default user info provider
// (com.netease.nim.uikit.custom.DefaultUserInfoProvider): the value of SDKOptions.userInfoProvider.
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public DefaultUserInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
