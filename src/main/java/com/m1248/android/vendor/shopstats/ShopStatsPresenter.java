/*
 * Loads shop statistics for a stats screen. loadDaysData fetches a per-day series, requestPage
 * turns a top-ranked goods request into the paged response that BaseListPresenter consumes, and
 * checkWithdrawStatus passes the server's withdrawal flag to the view. Every request authenticates
 * with the access token and UID from Application and is built from the view's API client factory.
 * Callbacks touch the view only while it is still attached. The type argument selects the data
 * set: 1 for visits, 2 for orders or sold goods, and 3, only in loadDaysData, for income.
 */
package com.m1248.android.vendor.shopstats;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.CheckWithdrawResultResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetShopDataResultResponse;
import com.m1248.android.vendor.api.response.GetShopDaysDataResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.shop.ShopDataInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShopStatsPresenter
        extends BaseListPresenter<GetBaseListPageResultV2<ShopDataInfo>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>,
        ShopStatsView<GetBaseListPageResultV2<ShopDataInfo>,GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>>>
        implements ShopStatsPresenterContract<GetBaseListPageResultV2<ShopDataInfo>,
    GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>,
    ShopStatsView<GetBaseListPageResultV2<ShopDataInfo>,GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>>> {
    @Override
    public void loadDaysData(int type, int days) {
        // The view must be attached up front because it supplies the API client; when it is
        // detached, nothing is requested.
        if (isViewAttached()){
            final ShopStatsView view = getView();
            ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
            Call<GetShopDaysDataResultResponse> call = null;
            // Types 1, 2 and 3 pick the visit, order and income endpoints, each called with the
            // same token, UID and days. Any other type leaves the call null, so nothing is sent.
            switch (type){
                case 1://访客
                    call = apiService.getShopVisitDaysData(Application.getAccessToken(),Application.getUID(),days);
                    break;
                case 2:
                    call = apiService.getShopOrderDaysData(Application.getAccessToken(),Application.getUID(),days);
                    break;
                case 3:
                    call = apiService.getShopIncomeDaysData(Application.getAccessToken(),Application.getUID(),days);
                    break;
            }
            if (call != null){
                call.enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        handleDaysDataResponse((GetShopDaysDataResultResponse) client);
                    }

                    public void handleDaysDataResponse(GetShopDaysDataResultResponse response){
                        if (isViewAttached()){
                            // All three types deliver their data through this same view method.
                            view.executeOnLoadVisitDaysData(response.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        if (isViewAttached()){
                            // A failure only shows the server message; the view receives no data.
                            Application.showToastShort(errorMessage);
                        }
                    }

                });
            }

        }
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>> requestPage(final int type, int days, ApiService apiService, int start, int rowCount) {
        Observable<GetShopDataResultResponse> observable = buildRankTopRequest(type,days);
        // Mapping happens on a new thread, so the conversion runs off the thread that delivered
        // the response.
        return observable
                .observeOn(Schedulers.newThread())
                .map(new Func1<GetShopDataResultResponse, GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>>() {
                    @Override
                    public GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>> call(GetShopDataResultResponse response) {
                        return convertToPageResult(response);
                    }

                    // Wraps the ranking list in the result, page-list and page objects that the
                    // list presenter expects. Rows are filled only when the response is ok and the
                    // type's list is non-empty, so a failed response or another type yields an
                    // empty page that still carries the response's message, success flag and code.
                    // For example, an ok type 2 response with three sold entries gives a page of
                    // three rows and success true.
                    public GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>> convertToPageResult(GetShopDataResultResponse response){
                        GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>> result = new GetBaseListResultClientResponse<>();
                        GetBaseListPageResultV2<ShopDataInfo> baseList = new GetBaseListPageResultV2<>();
                        GetBaseListResultV2<ShopDataInfo> page = new GetBaseListResultV2<>();
                        List<ShopDataInfo> rows = new ArrayList<>();
                        if (response.isOk()){
                            List<ShopDataInfo> list = null;
                            // Type 1 reads the visit ranking and type 2 the sold ranking; any
                            // other type keeps the list null and so produces no rows.
                            switch (type){
                                case 1:
                                    list = response.getData().getVisitDatas();
                                    break;
                                case 2:
                                    list = response.getData().getSoldDatas();
                                    break;
                            }
                            if (list != null && list.size() > 0){
                                // Entries are copied into the fresh rows list rather than reusing
                                // the response's list.
                                for (ShopDataInfo info : list){
                                    rows.add(info);
                                }
                            }
                        }
                        page.setRows(rows);
                        baseList.setPage(page);
                        result.setData(baseList);
                        result.setMessage(response.getMessage());
                        result.setSuccess(response.isOk());
                        result.setCode(response.getCode());
                        return result;
                    }
                });
    }

    @Override
    public void checkWithdrawStatus() {
        if (isViewAttached()){
            final ShopStatsView view = getView();
            view.createApiService(ApiServiceClient.class).checkWithdraw(Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient client) {
                    handleWithdrawResponse((CheckWithdrawResultResponse) client);
                }

                public void handleWithdrawResponse(CheckWithdrawResultResponse response){
                    if (isViewAttached()){
                        view.executeOnCheckWithdraw(response.getData().isHasWithdraw());
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {
                    if (isViewAttached()){

                    }
                }
            });
        }
    }

    /**
     * Returns the visit ranking request for type 1, the sold ranking request for type 2, and null
     * for any other type, passing days through to the endpoint.
     */
    private Observable<GetShopDataResultResponse> buildRankTopRequest(int type,int days){
        Observable<GetShopDataResultResponse> observable = null;
        switch (type){
            case 1:
                observable = getView().createApiService(ApiServiceClient.class).getShopVisitGoodsRankTop(Application.getAccessToken(),Application.getUID(),days);
                break;
            case 2:
                observable = getView().createApiService(ApiServiceClient.class).getShopSoldGoodsRankTop(Application.getAccessToken(),Application.getUID(),days);
                break;
        }
        return observable;
    }

}
