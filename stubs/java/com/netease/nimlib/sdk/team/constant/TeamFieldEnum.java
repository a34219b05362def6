// Stand-in for the NetEase NIM team fields (com.netease.nimlib.sdk.team.constant.TeamFieldEnum).
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
