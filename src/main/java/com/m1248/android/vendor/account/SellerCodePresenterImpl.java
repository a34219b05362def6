/*
 * Checks a seller code with the server and loads the sic list, keeping the list and a loading flag
 * that the view can query. checkSellerCode saves the code in Application only when the server
 * reports it valid. loadSicList ignores calls while a load is in progress; on success it caches
 * the list, or an empty list when none come back, and gives the view the last entry; on error it
 * clears the cache to null. isSicListEmpty answers true only once no load is running.
 */
package com.m1248.android.vendor.account;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.CheckSellerCodeResultResponse;
import com.m1248.android.vendor.api.response.GetSicListResultResponse;
import com.m1248.android.vendor.model.ShopSic;

import java.util.ArrayList;
import java.util.List;

public class SellerCodePresenterImpl extends MvpBasePresenter<SellerCodeView> implements SellerCodePresenter {
    /**
     * Null before the first load finishes and after a failed load; non-null after a successful
     * one, even when the server returns no entries.
     */
    private List<ShopSic> sicList;
    /**
     * Set when a load starts and cleared in both callbacks; it keeps loads from running at the
     * same time.
     */
    private boolean loading;

    @Override
    public void checkSellerCode(final String sellerCode) {
        // With no view attached the check does nothing and shows no message.
        if (!isViewAttached()) return;
        final SellerCodeView view= getView();
        view.showWaitDialog();
        view.createApiService(ApiServiceClient.class)
                .checkSellerCode(true, sellerCode, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        handleCheckResponse((CheckSellerCodeResultResponse) client);
                    }

                    public void handleCheckResponse(CheckSellerCodeResultResponse response) {
                        if (!isViewAttached()) return;
                        view.hideWaitDialog();
                        // A valid code sets the current code, the last code and the has-code flag;
                        // an invalid one shows a toast only, and the view stays as it is.
                        if (response.getData().isValid()) {
                            Application.setSellerCode(sellerCode);
                            Application.setLastSellerCode(sellerCode);
                            Application.setHasSellerCode(true);
                            view.executeOnCheckSuccess();
                        } else {
                            Application.showToastShort(R.string.tip_error_seller_code);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (!isViewAttached()) return;
                        view.hideWaitDialog();
                        Application.showToastShort(msg);
                    }
                });
    }

    @Override
    public void loadSicList() {
        if (!isViewAttached()) return;
        if (loading) return;
        loading = true;
        final SellerCodeView view = getView();
        view.showLoading();
        view.createApiService(ApiServiceClient.class)
                .getSicList(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        handleSicListResponse((GetSicListResultResponse) client);
                    }

                    public void handleSicListResponse(GetSicListResultResponse response) {
                        // Cleared before the attach check, so a response that arrives after detach
                        // does not leave loading stuck at true.
                        loading = false;
                        if (!isViewAttached()) return;
                        List<ShopSic> sicList = response.getData().getSicList();
                        Application.setHasSellerCode(sicList != null && sicList.size() > 0);
                        if (sicList != null && sicList.size() > 0) {
                            SellerCodePresenterImpl.this.sicList = sicList;
                            // The view gets the last element; for a list of three entries that is
                            // index 2.
                            view.executeOnLoadSicList(sicList.get(sicList.size() - 1));
                        } else {
                            // An empty list keeps getSicList non-null after a successful load that
                            // returned nothing.
                            SellerCodePresenterImpl.this.sicList = new ArrayList<>();
                        }
                        view.showContent();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        loading = false;
                        if (!isViewAttached()) return;
                        // A failed load shows no message; it only drops the cache and restores the
                        // content view.
                        sicList = null;
                        view.showContent();
                    }
                });
    }

    @Override
    public List<ShopSic> getSicList() {
        return sicList;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isSicListEmpty() {
        // While loading it returns false even if the list is null; otherwise null and empty both
        // count as empty.
        return !loading && (sicList == null || sicList.size() <= 0);
    }
}
