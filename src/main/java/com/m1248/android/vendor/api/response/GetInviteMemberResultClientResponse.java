package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.result.GetInviteMemberResult;

/**
 * Description:切换大优码/邀请信息的返回
 */
public class GetInviteMemberResultClientResponse extends ResultClient<GetInviteMemberResult> {
}
