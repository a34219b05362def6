/*
 * Callbacks the invite presenter uses to hand the screen its loaded invite data and a generated
 * poster file.
 */
package com.m1248.android.vendor.member2;

import com.m1248.android.vendor.api.result.GetInviteMemberResult;
import com.m1248.android.vendor.base.mvp.BaseView;

import java.io.File;

public interface InviteView extends BaseView {
    void executeOnLoadInviteMember(GetInviteMemberResult inviteMemberResult);
    void executeOnGetPoster(File poster);
}
