/*
 * Shows a shop's header and a paged goods list whose layout is chosen only when the template
 * arrives in useTemplate. init shows any shop passed in at once and asks the presenter to load the
 * shop info. useTemplate builds the adapter and starts the list load. Each page is requested
 * through getRequestObservable and lands in executeOnLoadData, which gathers the goods in mGoods.
 * Scrolling to the bottom asks for the next page while mHasMore holds.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.ShopDetailGoodsListAdapter;
import com.m1248.android.vendor.adapter.shop.ShopDetailDefaultGoodsListAdapter;
import com.m1248.android.vendor.adapter.shop.ShopDetailFoodsGoodsListAdapter;
import com.m1248.android.vendor.adapter.shop.ShopDetailHotsGoodsListAdapter;
import com.m1248.android.vendor.adapter.shop.ShopDetailSimpleGoodsListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.ShopTemplate;
import com.m1248.android.vendor.shop.template.PartnerShopPresenter;
import com.m1248.android.vendor.shop.template.PartnerShopPresenterImpl;
import com.m1248.android.vendor.shop.template.PartnerShopView;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.tonlin.common.base.RecyclerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 店铺预览: the shop's head (top background, logo, name, introduction) over its goods, laid out by
 * the goods-list style of the shop's template (1 默认 grid, 2 美食 list, 3 热卖 grid, 4 简洁
 * list, other the plain grid).
 */
public class ShopPreviewActivity extends MBaseActivity<PartnerShopView, PartnerShopPresenter> implements PartnerShopView {
    public static final String KEY_SHOP = "key_shop";
    /**
     * Page size for each goods request; a page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;

    private View mHeader;
    /**
     * Null until useTemplate runs; the span lookup reads it, and executeOnLoadData checks it for
     * null before use.
     */
    private RecyclerBaseAdapter<?, Goods> mAdapter;
    /**
     * The one list every loaded page is gathered in; each adapter gets it through setData.
     */
    private final List<Goods> mGoods = new ArrayList<>();
    /**
     * True when the last page came back full, which lets the scroll listener ask for more.
     */
    private boolean mHasMore;

    @NonNull
    @Override
    public PartnerShopPresenter createPresenter() {
        return new PartnerShopPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_preview;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("店铺预览");
        PartnerShop shop = getIntent().getParcelableExtra(KEY_SHOP);
        // the list style's layout manager comes with the template; the header's params need one now
        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView as parent but not attached, so it gets RecyclerView
        // layout params; the adapter adds it as a header later.
        mHeader = LayoutInflater.from(this).inflate(R.layout.header_shop_preview, mRvGoods, false);
        mRvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) turns false once the bottom is reached. Example: with 20
                // goods loaded and the last row in view, a scroll makes it false and loadMore
                // runs.
                if (mHasMore && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // Showing the passed shop fills the header before the network answers; its id goes to the
        // presenter before loadShopInfo so the presenter has it for its requests.
        if (shop != null) {
            getPresenter().setShopId(shop.getId());
            executeOnLoadShopInfo(shop);
        }
        getPresenter().loadShopInfo(true);
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        // The presenter's requestData takes its arguments in a different order: refresh,
        // needCache, page.
        getPresenter().requestData(refresh, needCache, page);
    }

    @Override
    public void executeOnLoadShopInfo(PartnerShop shop) {
        setActionBarTitle(shop.getName());
        // Views are looked up on mHeader rather than the activity, because the header sits in the
        // adapter, not in the activity layout.
        ImageLoader.load((ImageView) mHeader.findViewById(R.id.iv_top_bg), ImageUrls.getPlainUrl(shop.getTopBackgroundPic()));
        ImageLoader.load((ImageView) mHeader.findViewById(R.id.iv_logo), ImageUrls.getShopLogoUrl(shop.getLogo()));
        ((TextView) mHeader.findViewById(R.id.tv_shop_name)).setText(shop.getName());
        ((TextView) mHeader.findViewById(R.id.tv_introduce)).setText(shop.getIntroduce());
    }

    @Override
    public void useTemplate(ShopTemplate template) {
        final int spanCount;
        // Example: style 3 gives the hots adapter with 2 columns, and style 2 gives the foods
        // adapter in a single column. An unknown style such as 0 falls to the plain
        // ShopDetailGoodsListAdapter with 2 columns.
        switch (template.getProductListStyle()) {
            case 1:
                mAdapter = new ShopDetailDefaultGoodsListAdapter();
                spanCount = 2;
                break;
            case 2:
                mAdapter = new ShopDetailFoodsGoodsListAdapter();
                spanCount = 1;
                break;
            case 3:
                mAdapter = new ShopDetailHotsGoodsListAdapter();
                spanCount = 2;
                break;
            case 4:
                mAdapter = new ShopDetailSimpleGoodsListAdapter();
                spanCount = 1;
                break;
            default:
                mAdapter = new ShopDetailGoodsListAdapter();
                spanCount = 2;
                break;
        }
        if (spanCount > 1) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows take the full width: with 2 columns and one header, position 0
                    // spans 2 and each goods item from position 1 on spans 1.
                    return position < mAdapter.getHeadersCount() ? spanCount : 1;
                }
            });
            mRvGoods.setLayoutManager(layoutManager);
        } else {
            mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        }
        // The same mHeader view is added to whichever adapter was built, and the header and data
        // are set before the adapter is attached.
        mAdapter.addHeaderView(mHeader);
        mAdapter.setData(mGoods);
        mRvGoods.setAdapter(mAdapter);
        // The list load starts only here, once there is an adapter to show the goods.
        tryLoadList();
    }

    @Override
    public void tryLoadList() {
        refresh(false, false);
    }

    @Override
    public String getRequestKey() {
        // Uses the class name as the request key, so every instance of this screen shares one key.
        return getClass().getName();
    }

    @Override
    public GetBaseListResultClientResponse<GetBaseListResultV2<Goods>> parseCacheData(String cacheContent) {
        return null;
    }

    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetBaseListResultV2<Goods>> resp) {
        return null;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeOnLoadData(int page, IPagerResult result, boolean isLoadFromCache) {
        // A page of 1 or lower replaces the list, and later pages append. Example: a first page of
        // 20 sets mHasMore; a second page of 7 brings the list to 27 goods and clears it.
        if (page <= 1) {
            mGoods.clear();
        }
        List<Goods> items = result.getLoadItems();
        if (items != null) {
            mGoods.addAll(items);
        }
        // A null page counts as the end of the list.
        mHasMore = items != null && items.size() >= PAGE_SIZE;
        if (mAdapter != null) {
            mAdapter.setData(mGoods);
        }
    }

    @Override
    public void executeOnLoadError(String message, int errorCode, int page, boolean isLoadFromCache) {
        Application.showToastShort(message);
    }

    @Override
    public boolean isNeedCacheData() {
        // Caching is turned off for this list, and the cache members below return empty values to
        // match.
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

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListResultV2<Goods>>> getRequestObservable(ApiService service, int page, int pageSize) {
        // Builds the request from createApiService(ApiServiceClient.class) and leaves the service
        // argument unused. It passes the presenter's shop id together with the signed-in user's
        // access token and uid.
        return createApiService(ApiServiceClient.class).getPartnerShopGoodsList(getPresenter().getShopId(), page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "店铺暂无商品";
    }
}
