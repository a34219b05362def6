// Stand-in for the NetEase NIM incoming message filter, at the package the app imports it from
// (com.netease.nimlib.sdk.team.model.IMMessageFilter).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    /** True drops the message: it is neither stored nor counted as unread. */
    boolean shouldIgnore(IMMessage message);
}
