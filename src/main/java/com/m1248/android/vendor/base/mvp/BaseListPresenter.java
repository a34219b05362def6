/*
 * Runs one page request for a ListView2 on an io thread and handles the reply on the main thread.
 * Every callback first checks that the view is still attached. A first page can be shown from
 * cache and then replaced by the server's reply, which is written back to the cache. Failed
 * replies go to executeOnLoadError, and a token-invalid code also signs the user out. deliver
 * turns a response into the view's IPagerResult and shows the content or the empty text.
 */
package com.m1248.android.vendor.base.mvp;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.tonlin.common.cache.CacheManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the pages of a ListView2: the cached first page when asked for, then the server's answer,
 * which is cached again under the view's cache key.
 */
public class BaseListPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>,
        V extends ListView2<RESULT, RESP>> extends MvpBasePresenter<V> implements ListPresenter<RESULT, RESP, V> {

    public String getCacheKey() {
        return isViewAttached() ? getView().getCacheKey() : null;
    }

    @Override
    public void requestData(boolean refresh, boolean needCache, final int page) {
        if (!isViewAttached()) {
            return;
        }
        V view = getView();
        // Caching applies only to page 1 or lower, and only for views that opt in. The same key is
        // read before the request and written after it, so later pages are never cached.
        final String cacheKey = view.isNeedCacheData() && page <= 1 ? getCacheKey() : null;
        if (needCache && cacheKey != null) {
            String content = CacheManager.get(cacheKey);
            // A cached hit is delivered with fromCache true, and the server request below still
            // runs.
            RESP cached = content != null ? view.parseCacheData(content) : null;
            if (cached != null) {
                deliver(cached, page, true);
            }
        }
        // The view builds the observable for this page and its own page size; the request is sent
        // whether or not a cached page was shown.
        view.getRequestObservable(view.createApiService(ApiService.class), page, view.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RESP>() {
                    @Override
                    public void onCompleted() {
                        // Clears the view's loading state once the stream ends.
                        if (isViewAttached()) {
                            getView().executeOnLoadFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().executeOnLoadError("网络请求失败,请稍后再试", -1, page, false);
                            getView().executeOnLoadFinish();
                        }
                    }

                    @Override
                    public void onNext(RESP resp) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // This path returns without executeOnLoadFinish and leaves finishing to
                        // onCompleted.
                        if (resp == null || !resp.isOk()) {
                            if (resp != null && resp.getCode() == BaseCallbackClient.CODE_TOKEN_INVALID) {
                                App.instance().signOut(true);
                            }
                            getView().executeOnLoadError(resp != null ? resp.getMessage() : null,
                                    resp != null ? resp.getCode() : -1, page, false);
                            return;
                        }
                        if (cacheKey != null) {
                            // Stores the whole response as JSON, so parseCacheData can read it
                            // back; the expiry comes from the view.
                            CacheManager.put(cacheKey, new Gson().toJson(resp), getView().getCacheExpire());
                        }
                        deliver(resp, page, false);
                    }
                });
    }

    private void deliver(RESP resp, int page, boolean fromCache) {
        V view = getView();
        // The view may build its own result from the response; when it returns null, the
        // response's data is used.
        IPagerResult result = view.getGenerateUIData(resp);
        if (result == null) {
            result = resp.getData();
        }
        // Data that is missing or not loaded is dropped quietly when it comes from cache, but is
        // reported as an error when it comes from the server.
        if (result == null || !result.isLoaded()) {
            if (!fromCache) {
                view.executeOnLoadError(resp.getMessage(), resp.getCode(), page, false);
            }
            return;
        }
        view.showContent();
        view.executeOnLoadData(page, result, fromCache);
        // The empty text shows only for the first page: page 1 with isLoadEmpty true shows
        // getListEmpty, while an empty page 3 does not.
        if (page <= 1 && result.isLoadEmpty()) {
            view.showEmpty(view.getListEmpty());
        }
    }
}
