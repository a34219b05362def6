/*
 * Base screen for a swipe-to-refresh paged list. init wires the list view, a lazily built adapter
 * and the listeners, then calls refresh(true). Loaded pages return through executeOnLoadData,
 * which clears the adapter on page 1, picks a numbered adapter state and appends or prepends the
 * items. executeOnLoadError turns a failure into a message and an error view, toast or state. The
 * scroll listener calls loadMore when the inherited mState is 0, the adapter state is 1 or 5 and
 * the last visible row sits five from the end. Subclasses supply generateAdapter and may override
 * the hook methods.
 */
package com.m1248.android.vendor.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.m1248.android.base.R;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.utils.ScreenUtils;

public abstract class BaseListClientActivity<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>,
        V extends ListView2<RESULT, RESP>, P extends ListPresenter<RESULT, RESP, V>>
        extends MBaseActivity<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemLongClickListener, ListView2<RESULT, RESP>, Refreshable {

    private static final long MIN_CLICK = 500;
    private long lastClickTime;
    SwipeRefreshLayout mRefreshView;
    ListView mListView;
    /**
     * Built lazily by getAdapter. executeOnLoadData and executeOnLoadError use it without a null
     * check, so getAdapter must have run before any load result arrives.
     */
    private BaseListAdapter mAdapter;
    protected static final String TAG = "BaseListFragment";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refresh_list_view;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @CallSuper
    @Override
    protected void init(Bundle savedInstanceState) {
        mRefreshView = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickInnerItem(parent, view, position, id);
            }
        });
        mListView.setOnScrollListener(mScrollListener);
        mListView.setAdapter(getAdapter());
        mListView.setOnItemLongClickListener(this);
        mRefreshView.setColorSchemeResources(R.color.main_red, R.color.main_blue);
        mRefreshView.setOnRefreshListener(this);
        if (!needDivider()) {
            mListView.setDividerHeight(0);
        }
        refresh(true);
    }

    /**
     * 覆盖此方法， 不让显示分割线
     */
    protected boolean needDivider() {
        return true;
    }

    protected ListView getListView() {
        return mListView;
    }

    @CallSuper
    protected BaseListAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = generateAdapter();
            if (mAdapter == null) {
                throw new NullPointerException("you must return a adapter object in generateAdapter() method.");
            }
        }
        return mAdapter;
    }

    /**
     * Shows a new adapter from generateAdapter(), holding the rows and paging state already loaded.
     */
    @SuppressWarnings("unchecked")
    protected void resetAdapter() {
        // The old adapter must be captured before mAdapter is nulled, because getAdapter then
        // builds the replacement. The new adapter gets the old rows and state before it is
        // attached.
        BaseListAdapter old = getAdapter();
        mAdapter = null;
        getAdapter().setData(old.getData());
        mAdapter.setState(old.getState());
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refresh() {
        refresh(false);
    }

    @Override
    public String getRequestKey() {
        return null;
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        presenter.requestData(refresh, needCache, page);
    }

    @Override
    public RESP parseCacheData(String cacheContent) {
        return null;
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }

    @Override
    public void executeOnLoadFinish() {
        super.executeOnLoadFinish();
        mRefreshView.setRefreshing(false);
    }

    void clickInnerItem(AdapterView<?> parent, View view, int position, long id) {
        // Records the click time and forwards every tap to onItemClick.
        lastClickTime = System.currentTimeMillis();
        onItemClick(parent, view, position, id);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public IPagerResult getGenerateUIData(RESP responseClient) {
        return null;
    }

    @Override
    public int getPageSize() {
        // Passed to PageHelper.isLastPage with each result to decide whether more pages remain.
        return 15;
    }

    @Override
    public void executeOnLoadData(int page, IPagerResult t, boolean isLoadFromCache) {
        // Page 1 or lower clears the adapter and sets state 4 on a last page; otherwise it sets 1
        // when needLoadMore is true, else 4. Later pages set 2 on a last page with load-more, 1 on
        // a non-last page with load-more, and 4 otherwise. Example: page 3 returning a last page
        // with needLoadMore true gives state 2.
        if (page <= 1) {
            // 第一页，清空数据源
            mAdapter.clear();
            if (PageHelper.isLastPage(t, getPageSize())) {
                mAdapter.setState(4);
            } else {
                // 判断是否需要loadMore功能
                if (needLoadMore()) {
                    // 需要加载更多的功能
                    mAdapter.setState(1);
                } else {
                    mAdapter.setState(4);
                }
            }


        } else {
            if (PageHelper.isLastPage(t, getPageSize())) {
                if (page <= 1) {
                    mAdapter.setState(4);
                } else {
                    if (needLoadMore()) {
                        mAdapter.setState(2);
                    } else {
                        mAdapter.setState(4);
                    }
                }
            } else {
                if (needLoadMore()) {
                    mAdapter.setState(1);
                } else {
                    mAdapter.setState(4);
                }
            }
        }
        // A result read from cache always ends at state 4, overriding the state chosen above.
        if (isLoadFromCache) {
            mAdapter.setState(4);
        }
        // t is dereferenced here without a null check. Its items go to index 0 or to the end,
        // depending on appendDataToFront.
        if (appendDataToFront()) {
            mAdapter.insertData(0, t.getLoadItems());
        } else {
            mAdapter.addData(t.getLoadItems());
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void executeOnLoadError(String message, int errorCode, int page,
                                   boolean isLoadFromCache) {
        // Errors from a cache read change nothing; only non-cache failures set a message or a
        // state.
        if (!isLoadFromCache) {
            // With no network, the message is replaced by the no-internet text. With a network, an
            // empty message falls back to the server-error text.
            if (ScreenUtils.isNetworkAvailable()) {
                if (TextUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.tip_server_error);
                }
            } else {
                message = getResources().getString(R.string.tip_no_internet);
            }
            // On the first page, the full error view appears only when no rows are shown;
            // otherwise a toast keeps the old rows visible. A later page sets state 5, which the
            // scroll listener accepts like state 1, so scrolling retries loadMore.
            if (page <= 1) {
                mAdapter.setState(4);
                if (mAdapter.getDataSize() <= 0) {
                    showError(message, errorCode);
                } else {
                    App.showToastShort(message);
                }
            } else {
                mAdapter.setState(5);
            }
        }
    }

    @Override
    public boolean isNeedCacheData() {
        return true;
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
        // Ten hours in milliseconds: 1000 * 60 * 60 * 10 = 36,000,000.
        return 1000 * 60 * 60 * 10;
    }

    /**
     * 追加到列表头部
     */
    protected boolean appendDataToFront() {
        return false;
    }

    /**
     * Fires only when the last visible position exactly equals getCount() - 5, and getCount
     * includes any header or footer rows. For example, with 20 rows it fires when position 15
     * becomes the last visible one.
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Requires the inherited mState to be 0, an adapter state of 1 or 5 (set by
            // executeOnLoadData or executeOnLoadError) and at least one row.
            if (mState == 0 && mAdapter != null) {
                // 当前状态为0，并且Adapter不为空的时候
                if (mAdapter.getState() == 1 || mAdapter.getState() == 5) {
                    if (mAdapter.getDataSize() > 0) {
                        // 判断列表原来有数据。
                        if (mListView.getLastVisiblePosition() == mListView.getCount() - 5) {
                            // 滚动到距末尾5条时加载更多
                            loadMore();
                        }
                    }
                }
            }
        }
    };

    /**
     * 是否需要LoadMore 的功能
     */
    protected boolean needLoadMore() {
        return true;
    }

    /**
     * 生成一个Adapter
     */
    protected abstract BaseListAdapter generateAdapter();
}
