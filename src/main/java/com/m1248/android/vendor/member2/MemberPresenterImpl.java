/*
 * Loads a member's details for the given user id through ApiServiceClient, sending the current
 * access token and user id, and passes the result to MemberView while it is attached; a failure
 * only shows the server message as a short toast.
 */
package com.m1248.android.vendor.member2;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetMemberResultClientResponse;

public class MemberPresenterImpl extends MvpBasePresenter<MemberView> implements
        MemberPresenter {
    @Override
    public void loadMemberInfo(long userId) {
        // The view must be attached when loadMemberInfo is called, since getView() is used without
        // a check to create the API service.
        final MemberView view = getView();
        view.createApiService(ApiServiceClient.class).getMemberInfoV2(userId,Application.getAccessToken(),Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient resultResponse) {
                        handleMemberResponse((GetMemberResultClientResponse) resultResponse);
                    }

                    public void handleMemberResponse(GetMemberResultClientResponse evt) {
                        if (isViewAttached()) {
                            view.executeOnLoadInfo(evt.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        if (isViewAttached()) {
                            Application.showToastShort(errorMessage);
                        }
                    }
                });
    }
}
