/*
 * Shows a paged list of proxy goods, ten per page, chosen by a banner target, a search keyword or
 * a category code, and lets the user add or remove goods through the presenter after a confirm
 * dialog. The category code, the target and the presenter's suffix feed both the choice of request
 * and the cache and request keys, so changing them through tryRefresh or setRequestCode reloads
 * the list. After an add or delete succeeds, a ProductEvent tagged with this instance's source is
 * posted on EventBus. Every registered instance, this one included, receives it and updates its
 * own copy of the matching goods.
 */
package com.m1248.android.vendor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.adapter.SelectProxyGoodsListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.BaseListClientFragment;
import com.m1248.android.vendor.event.ProductEvent;
import com.m1248.android.vendor.goods.ProxyGoodsListPresenter;
import com.m1248.android.vendor.goods.ProxyGoodsListView;
import com.m1248.android.vendor.goods.ProxyGoodsPresenter2;
import com.m1248.android.vendor.model.DiscoverBanner;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.ProxyGoods;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CustomDialog;
import com.m1248.android.vendor.widget.ShareHelper;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.util.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class SelectProxyGoodsListFragmentV2 extends BaseListClientFragment<GetBaseListPageResultV2<ProxyGoods>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>,
        ProxyGoodsListView,
        ProxyGoodsPresenter2>
        implements SelectProxyGoodsListAdapter.ProxyGoodsListener, ProxyGoodsListView {
    /**
     * Request code used when opening goods detail; onActivityResult only passes results to the
     * base class.
     */
    private static final int REQUEST_DETAIL = 1;
    /**
     * Argument keys: the target factory sets only KEY_TARGET, and the keyword factory sets only
     * KEY_WORD and KEY_CODE.
     */
    private static final String KEY_TARGET = "key_target";
    private static final String KEY_WORD = "key_keyword";
    private static final String KEY_CODE = "key_code";

    /**
     * Category code for the plain category request; it is part of both the cache key and the
     * request key, and setRequestCode can replace it after creation.
     */
    private String mCatCode;

    //来源
    private String mSource;
    /**
     * When set, the target request wins over keyword and category, and a banner header is added
     * above the list.
     */
    private DiscoverBanner mTarget;

    /**
     * Builds a keyword and category list with no target, so requests use the keyword if it is
     * non-empty and the category otherwise.
     */
    public static SelectProxyGoodsListFragmentV2 instance(String word, String code) {
        SelectProxyGoodsListFragmentV2 fragment = new SelectProxyGoodsListFragmentV2();
        Bundle args = new Bundle();
        args.putString(KEY_WORD, word);
        args.putString(KEY_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a list bound to one banner target, whose id drives the request and whose image
     * becomes the header.
     */
    public static SelectProxyGoodsListFragmentV2 instance(DiscoverBanner target) {
        SelectProxyGoodsListFragmentV2 fragment = new SelectProxyGoodsListFragmentV2();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TARGET, target);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_proxy_market_product;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber stays active for the
        // whole fragment lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View view) {
        // Arguments are applied before the base setup runs, so the target, category and keyword
        // are already in place for it.
        Bundle args = getArguments();
        if (args != null) {
            mCatCode = args.getString(KEY_CODE);
            mTarget = args.getParcelable(KEY_TARGET);
            presenter.setSuffix(args.getString(KEY_WORD));
        }
        super.initViews(view);
        // The source tag is taken once, after the arguments are applied; later keyword or category
        // changes do not update it, so this instance keeps the same tag for its events.
        mSource = getCacheKey();

    }


    @Override
    protected void onBeforeSetHeaders(ListView listView) {
        super.onBeforeSetHeaders(listView);
        // Only target lists get the banner header, and it is added to the list before the adapter
        // is set.
        if (mTarget != null) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.list_cell_discover_proxy_banner, null);
            ImageView iv_image = (ImageView) header.findViewById(R.id.iv_image);
            // Header height follows the image ratio at full screen width. For example, 1080 px
            // wide at ratio 0.5 gives 540 px. The ratio defaults to 1, a square.
            float ratio = ImageUrls.getImageRatio(mTarget.getImage(), 1f);
            iv_image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth() * ratio)));
            listView.addHeaderView(header);

            // The image loads after the view is sized and attached, so it fills the computed
            // height.
            ImageLoader.load(iv_image, mTarget.getImage());
        }
    }

    @NonNull
    @Override
    public ProxyGoodsPresenter2 createPresenter() {
        // ProxyGoodsListPresenter holds the search suffix and runs putaway and delete, reporting
        // back through the ProxyGoodsListView callbacks.
        return new ProxyGoodsListPresenter();
    }


    @Override
    protected BaseListAdapter generateAdapter() {
        return new SelectProxyGoodsListAdapter(this);
    }


    @Override
    protected void requestData(int pageSize, boolean showProgress, boolean showEmpty) {
        super.requestData(pageSize, showProgress, showEmpty);
    }

    @Override
    public String getCacheKey() {
        // The target is concatenated through its string form; with category "A1" and no target,
        // the key ends with "cat_A1_target_null".
        return presenter.getCacheKey() + "cat_" + mCatCode + "_target_" + mTarget;
    }

    @Override
    public GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>> parseCacheData(String cacheJson) {
        // Gson needs a concrete class because generic type arguments are erased at runtime, so the
        // empty subclass below carries the full generic type.
        return new Gson().fromJson(cacheJson, ProxyGoodsListResponse.class);
    }

    /**
     * 搜索关键字变更
     *
     * @param text
     */
    public void tryRefresh(String text) {
        // If the fragment is not attached, the keyword is dropped rather than stored.
        if (isAdded()) {
            presenter.setSuffix(text);
            tryToRefresh(true, true);
        }
    }

    /**
     * 商品分类变更
     *
     * @param catCode
     */
    public void setRequestCode(String catCode) {
        // The code is stored even when detached so the next load uses it; the progress spinner
        // shows only when no rows are loaded yet.
        this.mCatCode = catCode;
        if (isAdded()) {
            tryToRefresh(getAdapter().getDataSize() <= 0, false);
        }
    }


    @Override
    public String getRequestKey() {
        // The target is not part of this key; keyword "tea", category "A1" and page 2 give
        // "key_tea_cat_A1_page_2".
        return String.format("key_%s_cat_%s_page_%d", presenter.getSuffix(), mCatCode, mCurrentPage);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>>
    getRequestObservable(final ApiService service, int pageIndex, int pageSize) {
        // Precedence is target first, then a non-empty keyword, then the category code, which may
        // be null.
        if (mTarget != null) {
            return createApiService(ApiServiceClient.class).postProxyGoodsListTarget(
                    Application.getAccessToken(), Application.getUID(), 13, 20, 50, mTarget.getId(),
                    pageIndex, pageSize);
        }
        if (!TextUtils.isEmpty(presenter.getSuffix())) {
            return createApiService(ApiServiceClient.class).postProxyGoodsList(
                    Application.getAccessToken(), Application.getUID(), 13, 20, 50, presenter.getSuffix(),
                    pageIndex, pageSize);
        }
        return createApiService(ApiServiceClient.class).getProxyGoodsList(
                Application.getAccessToken(), Application.getUID(), 13, 20, 50, mCatCode,
                pageIndex, pageSize);
    }

    @Override
    public void showEmpty(String message) {
        // Clearing the adapter after the base empty view stops rows from the previous query from
        // staying visible.
        super.showEmpty(message);
        getAdapter().clear();
    }

    @Override
    public void showLoading() {
        // Loading shows the refresh indicator over the current content instead of replacing it
        // with a loading page.
        showRefreshing();
        showContent();
    }

    @Override
    public String getListEmpty() {
        return "没有找到可用的商品信息！";
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows; with the banner header present, position 1 maps to
        // adapter item 0.
        int headersCount = getListView().getHeaderViewsCount();
        ProxyGoods goods = (ProxyGoods) getAdapter().getItem(position - headersCount);
        if (goods != null) {
            // Goods already on the shelves open by their proxy product id, others by their product
            // id.
            ActivityNavigator.toGoodsDetail(this,
                    new GoodsDetailArgs(goods.getProductId(), 1, true,
                            goods.isHasOnShelves(), goods.isHasOnShelves() ? goods.getProxyProductId() : goods.getProductId()),
                    REQUEST_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDeleteProxy(final ProxyGoods bean) {
        // Delete runs only after the user confirms; the dialog is dismissed before the presenter
        // call starts.
        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要从店铺删除商品吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.delete(bean);
                    }
                }).show();
    }

    @Override
    public void onPutaway(final ProxyGoods bean) {
        // Adding also needs confirmation; success comes back through executeOnPutawaySuccess.
        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要添加该商品吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.putaway(bean);

                    }
                }).show();
    }

    @Override
    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void executeOnPutawaySuccess(final ProxyGoods proxyGoods, final String url) {
        // Type 0 marks an add; the event carries this instance's source so the subscriber here
        // only redraws instead of changing the goods again.
        EventBus.getDefault().post(new ProductEvent(mSource, 0, proxyGoods.getProductId()));

        // The success dialog shows the added goods, and its positive button opens sharing with the
        // link the presenter returned.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip_put_to_shop, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        iv_image.setImageURI(Uri.parse(proxyGoods.getImage()));
        tv_name.setText(proxyGoods.getTitle());
        tv_price.setText(PriceFormatter.formatWithYuan(proxyGoods.getPrice()));
        new CustomDialog.Builder(getActivity())
                .setView(view)
                .setTitle("商品添加成功，立即推广吧~")
                .setNegativeButton(R.string.ok, null)
                .setPositiveButton("立即推广", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handleShare(proxyGoods, url);
                    }
                })
                .show();
    }

    @Override
    public void executeOnDeleteSuccess(ProxyGoods bean) {
        // Type 1 marks a delete; other instances clear the proxy id and shelf flag for this
        // product.
        EventBus.getDefault().post(new ProductEvent(mSource, 1, bean.getProductId()));
    }

    private void handleShare(ProxyGoods goods, String url) {
        // The goods title is used as both the share title and the share text.
        ShareHelper shareHelper = new ShareHelper(getActivity(), goods.getTitle(),
                url, goods.getTitle(),
                goods.getImage(), new ShareHelper.EmptyListener() {
        });
        shareHelper.share(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDiscoverShopProductEvent(ProductEvent event) {
        // For each loaded goods with the event's product id: an event from another source applies
        // type 1 as removal, applies type 0 only when its proxy id is positive, then stops
        // scanning; any other type refreshes and keeps scanning, so several matches can trigger
        // several refreshes. An event from this source only redraws the list.
        for (ProxyGoods proxyGoods : (List<ProxyGoods>) getAdapter().getData()) {
            if (proxyGoods.getProductId() == event.productId) {
                if (!mSource.equals(event.source)) {
                    switch (event.type) {
                        case 1:
                            proxyGoods.setProxyProductId(0);
                            proxyGoods.setHasOnShelves(false);
                            getAdapter().notifyDataSetChanged();
                            break;
                        case 0:
                            if (event.proxyProductId > 0) {
                                proxyGoods.setProxyProductId(event.proxyProductId);
                                proxyGoods.setHasOnShelves(true);
                                getAdapter().notifyDataSetChanged();
                            }
                            break;
                        default:
                            refresh(false);
                            continue;
                    }
                    break;
                } else {
                    getAdapter().notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Concrete response type for Gson in parseCacheData.
     */
    static class ProxyGoodsListResponse extends GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>> {

    }
}
