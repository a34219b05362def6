/*
 * Shows a paged list of materials from getDiscoverMaterialList, reloaded by pull to refresh and
 * extended as the list nears its end. Pages arrive in executeOnLoadData, which replaces or appends
 * to mMaterials and gives the whole list to MaterialListAdapterV2. The adapter calls back into
 * this fragment for avatar, share, goods and favourite taps. A favourite toggle goes to the
 * presenter; its result lands in executeOnFavoriteChanged, which updates the row and tells every
 * other DiscoverMaterialFragment in the same FragmentManager so that its copies follow. Subclasses
 * change the list through forFavorite and getRequestObservable.
 */
package com.m1248.android.vendor.fragment.material;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.adapter.MaterialListAdapterV2;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.base.PageHelper;
import com.m1248.android.vendor.material.MaterialListPresenter;
import com.m1248.android.vendor.material.MaterialListView;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.material.Material;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The "发现" tab of the materials: every shop's materials, newest first, paged as the list is
 * scrolled and pulled to refresh. A row's favourite button makes it a favourite or takes it out,
 * its goods opens the goods detail, share sends its text.
 */
public class DiscoverMaterialFragment extends MBaseFragment<MaterialListView, MaterialListPresenter>
        implements MaterialListView, MaterialListAdapterV2.MaterialActionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by DiscoverMaterialFragment_ViewBinding; package visibility lets that class write it.
     */
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Protected so subclasses can drop rows, as the favourite list does when a favourite is taken
     * out.
     */
    protected final List<Material> mMaterials = new ArrayList<>();
    protected MaterialListAdapterV2 mAdapter;
    /**
     * False until a page arrives, so the scroll listener cannot ask for more before then.
     */
    private boolean mHasMore;

    @Override
    public MaterialListPresenter createPresenter() {
        return new MaterialListPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_material_list;
    }

    /** The favourite list shows when each row was made a favourite. */
    protected boolean forFavorite() {
        return false;
    }

    @Override
    protected void initViews(View root) {
        // forFavorite() is fixed for the fragment's class, so the adapter is told only once, here,
        // whether it draws the favourite variant.
        mAdapter = new MaterialListAdapterV2(this, forFavorite(), true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads ahead of the end: with an item count of 15, having position 13 on screen
                // already asks for the next page.
                if (mHasMore && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 2) {
                    loadMore();
                }
            }
        });
        mRefreshView.setOnRefreshListener(this);
        // Requests the first page as soon as the views exist.
        refresh(true, false);
    }

    @Override
    public void onRefresh() {
        // A pull reloads through the base refresh; the spinner is stopped in executeOnLoadFinish.
        refresh(false, false);
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        super.requestData(page, refresh, needCache);
        presenter.requestData(refresh, needCache, page);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>>> getRequestObservable(ApiService service, int page, int pageSize) {
        return createApiService(ApiServiceClient.class).getDiscoverMaterialList(0, page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂时还没有素材哦~";
    }

    @Override
    public void executeOnLoadData(int page, IPagerResult result, boolean isLoadFromCache) {
        if (page <= 1) {
            mMaterials.clear();
        }
        // Rows are cleared on page 1 and appended on later pages, so mMaterials holds page 1 up to
        // the latest page in order.
        mMaterials.addAll(result.getLoadItems());
        mHasMore = !PageHelper.isLastPage(result, getPageSize());
        // The adapter gets the same list object each time, and mMaterials stays the owner of the
        // rows.
        mAdapter.setData(mMaterials);
    }

    @Override
    public void executeOnLoadError(String message, int errorCode, int page, boolean isLoadFromCache) {
        // A null or empty message falls back to a fixed network-failure text.
        if (TextUtils.isEmpty(message)) {
            message = "网络请求失败,请稍后再试";
        }
        // A failed first load with no rows shows the error view; otherwise the rows stay and the
        // message is a toast.
        if (page <= 1 && mMaterials.isEmpty()) {
            showError(message, errorCode);
        } else {
            Application.showToastShort(message);
        }
        if (page > 1) {
            // Only a failed later page steps the inherited page counter back by one, for example
            // from 3 to 2; a failed first page leaves it unchanged.
            mCurrentPage--;
        }
    }

    @Override
    public void executeOnLoadFinish() {
        super.executeOnLoadFinish();
        // Stops the pull-to-refresh spinner once the load has ended.
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void executeOnFavoriteChanged(Material material, boolean favorite) {
        material.setHasInFavorite(favorite);
        // Re-sets the same list so the adapter redraws the changed row.
        mAdapter.setData(mMaterials);
        Application.showToastShort(favorite ? "收藏成功" : "已取消收藏");
        // the other tab of the screen shows the change too
        for (Fragment fragment : getFragmentManager().getFragments()) {
            // Other list fragments in this FragmentManager, such as the favourite tab, are told of
            // the change; the instanceof test also skips null entries.
            if (fragment != this && fragment instanceof DiscoverMaterialFragment) {
                ((DiscoverMaterialFragment) fragment).onFavoriteChangedElsewhere(material, favorite);
            }
        }
    }

    /**
     * Another list changed the favourite of a material: its rows here follow.
     */
    protected void onFavoriteChangedElsewhere(Material material, boolean favorite) {
        for (Material row : mMaterials) {
            // Rows are matched by id because each list holds its own copies of a material, and
            // every matching row is updated.
            if (row.getId() == material.getId()) {
                row.setHasInFavorite(favorite);
            }
        }
        // Redraws even when no row matched.
        mAdapter.setData(mMaterials);
    }

    @Override
    public void onClickAvatar(Material material) {
        // a material names its author only, there is no shop to open
    }

    @Override
    public void onClickShare(Material material) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Only the material's text is shared; the system chooser lets the user pick the app.
        intent.putExtra(Intent.EXTRA_TEXT, material.getContent());
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void onClickProduct(Material material) {
        // Opens the detail for the material's product with request code 0; this class handles no
        // result from it.
        ActivityNavigator.goGoodsDetail(this, new GoodsDetailArgs(material.getProductId(), 1, true, false,
                material.getProductId()), 0);
    }

    @Override
    public void onClickFavorite(Material material) {
        // Only hands the toggle to the presenter; the row itself is changed later, in
        // executeOnFavoriteChanged.
        presenter.toggleFavorite(material);
    }

    @Override
    public String getRequestKey() {
        return null;
    }

    @Override
    public GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>> parseCacheData(String cacheContent) {
        return null;
    }

    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>> response) {
        return null;
    }

    @Override
    public int getPageSize() {
        return 15;
    }

    @Override
    public boolean isNeedCacheData() {
        // Caching is off for this list; the cache hooks here return null or zero.
        return false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public int getCacheType() {
        return 0;
    }

    @Override
    public long getCacheExpire() {
        return 0;
    }
}
