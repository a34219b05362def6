/*
 * Adds a share lookup to the paged SecKill goods list presenter, whose list loading comes from the
 * shared base. The lookup blocks with a wait dialog and fetches the share information for the
 * given id using the app's access token and user id. It returns the result to the view. Errors
 * only produce a toast, so the list stays as it was.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetShareSecKillResultResponse;
import com.m1248.android.vendor.api.result.GetSecKillGoodsListPageResult;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.SecKillGoods;

public class SecKillSharePresenterImpl extends BaseListPresenter<GetSecKillGoodsListPageResult<SecKillGoods>, GetBaseListResultClientResponse<GetSecKillGoodsListPageResult<SecKillGoods>>, SecKillShareView> implements SecKillSharePresenter {
    @Override
    public void loadShareInfo(long shareId) {
        if (isViewAttached()) {
            // The dialog appears before the request is queued and is hidden first in both
            // callbacks, so it does not outlive the request while the view is attached.
            getView().showWaitDialog();
            final SecKillShareView view = getView();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            client.getShareSecKillInfo(shareId, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((GetShareSecKillResultResponse) result);
                }

                public void handleResponse(GetShareSecKillResultResponse response) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        // The reply's data is forwarded unchanged; any handling of null is left to
                        // the view.
                        view.executeOnLoadShare(response.getData());
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        Application.showToastShort(errorText);
                    }
                }
            });
        }
    }
}
