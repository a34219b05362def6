/*
 * View contract that receives the message center summary once the presenter has loaded it.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.result.GetMessageCenterInfoResult;
import com.m1248.android.vendor.base.mvp.BaseView;

public interface MessageCenterView extends BaseView {
    void executeOnLoadMessageInfo(GetMessageCenterInfoResult result);
}
