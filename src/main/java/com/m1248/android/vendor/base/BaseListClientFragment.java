/*
 * Fragment base for a swipe-to-refresh paged list. initViews wires the list, a lazily built
 * adapter and the listeners, then calls refresh(true) unless refreshWhenInitViews returns false.
 * executeOnLoadData clears the adapter on page 1, sets a numbered adapter state and appends the
 * items. executeOnLoadError chooses a message and shows an error view, a toast or state 5. The
 * scroll listener calls loadMore when the inherited mState is 0, the adapter state is 1 or 5 and
 * the last visible row is five from the end. onReCreateView re-requests the current page when a
 * recreated view finds a load still pending.
 */
package com.m1248.android.vendor.base;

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

public abstract class BaseListClientFragment<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>,
        V extends ListView2<RESULT, RESP>, P extends ListPresenter<RESULT, RESP, V>>
        extends MBaseFragment<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemLongClickListener, ListView2<RESULT, RESP>, Refreshable {
    /**
     * Minimum gap in milliseconds between accepted item clicks, enforced by clickInnerItem.
     */
    private static final long MIN_CLICK = 1000;
    private long lastClickTime;
    SwipeRefreshLayout mRefreshView;
    ListView mListView;
    /**
     * Created lazily by getAdapter. The load callbacks and onReCreateView read it without a null
     * check, so initViews must have run first.
     */
    private BaseListAdapter mAdapter;
    protected static final String TAG = "BaseListFragment";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_refresh_list_view;
    }

    @Override
    protected void onReCreateView(View savedView) {
        // When a load was showing (mLceView loading or mState 1), the current page is requested
        // again with needCache true. Otherwise, if the adapter state is 1 or mState is 2, it is
        // requested without cache. The second test reads mAdapter unguarded.
        if ((mLceView != null && mLceView.isLoading()) || mState == 1) {
            requestData(mCurrentPage, false, true);
        } else if (mAdapter.getState() == 1 || mState == 2) {
            requestData(mCurrentPage, false, false);
        }
        super.onReCreateView(savedView);
    }

    @Override
    protected void initViews(View v) {
        mRefreshView = (SwipeRefreshLayout) v.findViewById(R.id.refresh_view);
        mListView = (ListView) v.findViewById(R.id.list_view);
        // Runs before setAdapter so subclasses can add header views; ListView on older platforms
        // only accepts headers added before the adapter is set.
        onBeforeSetHeaders(mListView);
        mListView.setOnScrollListener(mScrollListener);
        mListView.setAdapter(getAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickInnerItem(parent, view, position, id);
            }
        });
        mListView.setOnItemLongClickListener(this);
        mRefreshView.setColorSchemeResources(R.color.main_red, R.color.main_blue);
        mRefreshView.setOnRefreshListener(this);
        if (!needDivider()) {
            mListView.setDividerHeight(0);
        }
        // A subclass that returns false from refreshWhenInitViews starts no load here and must
        // trigger refresh itself.
        if (refreshWhenInitViews()) {
            refresh(true);
        }
    }

    @Override
    public String getRequestKey() {
        return null;
    }

    /**
     * 覆盖此方法， 不让显示分割线
     */
    protected boolean needDivider() {
        return true;
    }

    protected void onBeforeSetHeaders(ListView listView) {

    }

    protected boolean refreshWhenInitViews() {
        return true;
    }

    protected ListView getListView() {
        return mListView;
    }

    protected BaseListAdapter getAdapter() {
        // Builds the adapter once and caches it. A null from generateAdapter throws at once rather
        // than leaving the list without an adapter.
        if (mAdapter == null) {
            mAdapter = generateAdapter();
            if (mAdapter == null) {
                throw new NullPointerException("you must return a adapter object in generateAdapter() method.");
            }
        }
        return mAdapter;
    }

    @Override
    public void refresh() {
        refresh(false);
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        // Calls the superclass first, then passes the page to the presenter with the arguments
        // reordered as refresh, needCache, page.
        super.requestData(page, refresh, needCache);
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
        // Hides the spinner that pull-to-refresh or showRefreshing turned on.
        mRefreshView.setRefreshing(false);
    }

    public void showRefreshing() {
        // Shows the swipe spinner from code; executeOnLoadFinish hides it again.
        mRefreshView.setRefreshing(true);
    }


    void clickInnerItem(AdapterView<?> parent, View view, int position, long id) {
        // Example: a click accepted at t = 0 blocks one at t = 800 ms, and one at t = 1200 ms goes
        // through and restarts the window. The first click always passes, since lastClickTime
        // starts at 0.
        if (System.currentTimeMillis() - lastClickTime > MIN_CLICK) {
            lastClickTime = System.currentTimeMillis();
            onItemClick(parent, view, position, id);
        }

    }

    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        // Given to PageHelper.isLastPage with each result to decide whether another page is
        // expected.
        return 15;
    }

    @Override
    public void executeOnLoadData(int page, IPagerResult t, boolean isLoadFromCache) {
        // Page 1 or lower clears the adapter and sets state 4 on a last page, otherwise 1 when
        // needLoadMore is true, else 4. Later pages set 2 on a last page with load-more, 1 on a
        // non-last page with load-more, and 4 otherwise. Example: page 2 that is not the last,
        // with load-more on, gives state 1.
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
        // appendDataToFront is private and returns false, so pages are always appended at the end.
        // t is dereferenced without a null check.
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
        // Cache-read failures are ignored; only non-cache failures change the message or the
        // state.
        if (!isLoadFromCache) {
            // Without a network, the message becomes the no-internet text. With a network, only an
            // empty message is replaced by the server-error text.
            if (ScreenUtils.isNetworkAvailable()) {
                if (TextUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.tip_server_error);
                }
            } else {
                message = getResources().getString(R.string.tip_no_internet);
            }
            // On page 1, the error view appears only when the list is empty; otherwise a toast
            // keeps the old rows. A later page sets state 5, which the scroll listener treats like
            // state 1, so the next scroll retries loadMore.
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
    private boolean appendDataToFront() {
        return false;
    }

    /**
     * Protected, so subclasses can reuse it. It fires only when the last visible position equals
     * getCount() - 5 exactly, headers and footers included. With 30 rows, that is when position 25
     * becomes the last visible one.
     */
    protected AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Requires the inherited mState to be 0, an adapter state of 1 or 5 and at least one
            // loaded row.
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
