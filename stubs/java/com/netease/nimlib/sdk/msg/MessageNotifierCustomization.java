// Stand-in for the NetEase NIM notification text hook
// (com.netease.nimlib.sdk.msg.MessageNotifierCustomization). A null answer means the default text.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
