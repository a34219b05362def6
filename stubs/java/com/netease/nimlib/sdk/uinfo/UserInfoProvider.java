// Stand-in for the NetEase NIM user info provider type (com.netease.nimlib.sdk.uinfo.UserInfoProvider):
// only the type is used here, as the type of SDKOptions.userInfoProvider.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
