package com.m1248.android.vendor.api.result;

/**
 * WeChat binding payload: wechatUser is null when no WeChat account is bound.
 */
public class GetWechatInfoResult {
    private WechatUser wechatUser;

    public WechatUser getWechatUser() {
        return wechatUser;
    }

    public void setWechatUser(WechatUser wechatUser) {
        this.wechatUser = wechatUser;
    }

    public static class WechatUser {
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
