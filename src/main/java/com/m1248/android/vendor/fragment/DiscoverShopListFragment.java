/*
 * Base for the supplier shop tabs: subclasses supply the adapter, the request and the presenter,
 * and this class keeps the shop id, the accumulated rows and the paging state. initViews reads the
 * id, wires the RecyclerView and asks for the first page. Each page arrives in executeOnLoadData,
 * which replaces the rows on page 1, appends them on later pages, and hands the whole list to the
 * adapter. Scrolling to the bottom asks for the next page for as long as PageHelper says the last
 * page has not been reached. Caching is turned off.
 */
package com.m1248.android.vendor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.base.PageHelper;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.tonlin.common.base.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the supplier shop page (DiscoverProxyShopV2Activity): the shop's rows of one kind in
 * a RecyclerView, the next page loaded when the list is scrolled to its end. The shop id comes in
 * the "key_id" argument.
 */
public abstract class DiscoverShopListFragment<T, V extends ListView2<GetBaseListPageResultV2<T>, GetBaseListResultClientResponse<GetBaseListPageResultV2<T>>>,
        P extends ListPresenter<GetBaseListPageResultV2<T>, GetBaseListResultClientResponse<GetBaseListPageResultV2<T>>, V>>
        extends MBaseFragment<V, P>
        implements ListView2<GetBaseListPageResultV2<T>, GetBaseListResultClientResponse<GetBaseListPageResultV2<T>>> {
    public static final String KEY_ID = "key_id";

    /**
     * Zero until initViews reads the arguments; subclasses pass it in their requests.
     */
    protected long mShopId;
    /**
     * Every loaded page in order; the adapter is given this same list on each load.
     */
    private final List<T> mItems = new ArrayList<>();
    /**
     * False until the first page arrives, so scrolling cannot ask for more before then.
     */
    private boolean mHasMore;
    private RecyclerBaseAdapter<?, T> mAdapter;

    protected abstract RecyclerBaseAdapter<?, T> generateAdapter();

    protected static <F extends Fragment> F withShop(F fragment, long shopId) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_discover_shop_list;
    }

    @Override
    protected void initViews(View view) {
        mShopId = getArguments().getLong(KEY_ID);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = generateAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, so
                // reaching the end while more pages remain triggers loadMore.
                if (mHasMore && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // Runs after mShopId is set, because the request reads it.
        refresh(true);
    }

    public RecyclerBaseAdapter<?, T> getAdapter() {
        return mAdapter;
    }

    /** The row at a position of the list. */
    protected T getItem(int position) {
        // A position outside the loaded rows gives null instead of throwing, so callers must check
        // for null.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /** Redraws the rows after one of them was changed in place. */
    protected void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        super.requestData(page, refresh, needCache);
        presenter.requestData(refresh, needCache, page);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeOnLoadData(int page, IPagerResult result, boolean isLoadFromCache) {
        // Page 1 (or lower) replaces the rows, as on a refresh; later pages are added to the end.
        if (page <= 1) {
            mItems.clear();
        }
        mItems.addAll((List<T>) result.getLoadItems());
        // PageHelper decides from the result and the page size of 15 whether this was the last
        // page; after the last page, scrolling stops asking for more.
        mHasMore = !PageHelper.isLastPage(result, getPageSize());
        mAdapter.setData(mItems);
    }

    @Override
    public void executeOnLoadError(String message, int errorCode, int page, boolean isLoadFromCache) {
        // Errors from the cache are dropped, so they never clear rows or show a message.
        if (isLoadFromCache) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.tip_server_error);
        }
        // A failed first load with nothing to show gets the full error view; otherwise the rows
        // stay and the message is only a toast.
        if (page <= 1 && mItems.isEmpty()) {
            showError(message, errorCode);
        } else {
            Application.showToastShort(message);
        }
    }

    @Override
    public String getRequestKey() {
        return null;
    }

    @Override
    public GetBaseListResultClientResponse<GetBaseListPageResultV2<T>> parseCacheData(String cacheContent) {
        return null;
    }

    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetBaseListPageResultV2<T>> response) {
        return null;
    }

    @Override
    public int getPageSize() {
        return 15;
    }

    @Override
    public boolean isNeedCacheData() {
        // Caching is off for these lists; the cache hooks around here return null or fixed values.
        return false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public int getCacheType() {
        return 1;
    }

    @Override
    public long getCacheExpire() {
        return 0;
    }
}
