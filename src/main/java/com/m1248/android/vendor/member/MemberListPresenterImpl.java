/*
 * Asks the server to move a member to another agent level and reports the outcome to the attached
 * member list view. Listing behaviour comes from the shared list presenter base, and this class
 * adds only the level change. The view supplies the API client. A blocking wait dialog is shown
 * before the request and hidden on both success and error, but only if the view is still attached
 * when the reply arrives.
 */
package com.m1248.android.vendor.member;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetMemberListResult;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.AgentLevel;
import com.m1248.android.vendor.model.Member;

public class MemberListPresenterImpl extends BaseListPresenter<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>, MemberListView<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>>> implements MemberListPresenter<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>, MemberListView<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>>> {
    /**
     * Does nothing when no view is attached, so no dialog appears and no request starts.
     */
    @Override
    public void changeMemberAgentLevel(Member member, AgentLevel targetLevel, AgentLevel currentLevel) {
        if (isViewAttached()) {
            final MemberListView<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>> view = getView();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            view.showWaitDialog();
            // Sends only the member id and the target level id, plus the app's access token and
            // user id. The request runs asynchronously, so every callback re-checks attachment
            // before using the captured view.
            client.changeMemberAgentLevel(member.getId(), targetLevel.getId(), Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((EmptyResultClientResponse) result);
                }

                public void handleResponse(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        // The response body is not inspected; a successful reply alone triggers
                        // the view's change handler.
                        view.executeOnChangeSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        // Errors show the server's text as a short toast instead of a full error
                        // state, so the list content stays in place.
                        Application.showToastShort(errorText);
                    }
                }
            });
        }
    }
}
