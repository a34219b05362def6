package com.m1248.android.vendor.base.mvp;

import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;

import rx.Observable;

/**
 * A paged list screen as BaseListPresenter drives it: it gives the request and the cache settings
 * and takes the pages, errors and the end of each load.
 */
public interface ListView2<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>> extends BaseView {

    String getRequestKey();

    RESP parseCacheData(String cacheContent);

    IPagerResult getGenerateUIData(RESP resp);

    int getPageSize();

    void executeOnLoadData(int page, IPagerResult result, boolean isLoadFromCache);

    void executeOnLoadError(String message, int errorCode, int page, boolean isLoadFromCache);

    void executeOnLoadFinish();

    boolean isNeedCacheData();

    String getCacheKey();

    int getCacheType();

    long getCacheExpire();

    Observable<RESP> getRequestObservable(ApiService service, int page, int pageSize);

    String getListEmpty();

    void showEmpty(String message);
}
