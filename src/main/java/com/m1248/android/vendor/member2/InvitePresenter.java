/*
 * Contract for the invite screen's presenter: loading invite member data, saving a poster image to
 * the device and building a poster.
 */
package com.m1248.android.vendor.member2;

import android.content.Context;

import com.m1248.android.vendor.api.result.GetInviteMemberResult;
import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface InvitePresenter extends BasePresenter<InviteView>{
    void loadInviteMember();
    void savePoster(Context context,String imgUrl);
    void createPoster(GetInviteMemberResult inviteMember);
}
