/*
 * Picks one of two adapters in init from the status extra: NeedCommentOrderAdapter for -10, and
 * the nested OrderAdapter for any other value. Both are fed from the single mOrders list, which
 * executeOnLoadOrders clears on page 1 and extends on later pages. Pull-to-refresh and the scroll
 * listener drive the paging, and mHasMore, set from the size of the last page, gates further
 * loads. Load errors show a full error view only while nothing is listed. In the comment list, the
 * logistics button asks the presenter for tracking data and shows it in a dialog.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.NeedCommentOrderAdapter;
import com.m1248.android.vendor.api.result.GetOrderLogisticsResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.mvp.order.BuyerOrderPresenter;
import com.m1248.android.vendor.mvp.order.BuyerOrderPresenterImpl;
import com.m1248.android.vendor.mvp.order.BuyerOrderView;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.base.BaseAdapter;
import com.tonlin.common.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders I bought, on the status of the extra KEY_STATUS: 0 all, 10 待付款, 20 待发货, 30 已发货
 * (one cell per order, which opens its detail), -10 待评价 (the goods still to evaluate, grouped by
 * order, with the evaluate and logistics buttons of NeedCommentOrderAdapter).
 */
public class OrderListActivity extends MBaseActivity<BuyerOrderView, BuyerOrderPresenter>
        implements BuyerOrderView, NeedCommentOrderAdapter.OrderActionListener {

    public static final String KEY_STATUS = "key_status";
    /**
     * A local status for the 待评价 list; it is not one of Order's statuses but is sent to the
     * presenter just like them.
     */
    private static final int STATUS_NEED_COMMENT = -10;
    /**
     * Used both as the size requested and to judge whether another page may follow.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Read once in init; it sets the title, the adapter and the filter sent with every page
     * request.
     */
    private int status;
    private SwipeRefreshLayout mRefreshView;
    /**
     * init creates only one of the two adapters, so the other stays null; executeOnLoadOrders
     * tests mCommentAdapter to tell which is in use.
     */
    private NeedCommentOrderAdapter mCommentAdapter;
    private OrderAdapter mOrderAdapter;
    /**
     * Every order loaded so far, in page order; the adapters are refilled from this list.
     */
    private final List<Order> mOrders = new ArrayList<>();
    /**
     * False until a first page arrives, so scrolling cannot trigger a load before then.
     */
    private boolean mHasMore;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refresh_list_view;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public BuyerOrderPresenter createPresenter() {
        return new BuyerOrderPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        status = getIntent().getIntExtra(KEY_STATUS, 0);
        setActionBarTitle(getTitleText(status));
        mRefreshView = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshView.setColorSchemeResources(R.color.main_red, R.color.main_blue);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });
        ListView listView = (ListView) findViewById(R.id.list_view);
        if (status == STATUS_NEED_COMMENT) {
            mCommentAdapter = new NeedCommentOrderAdapter(this);
            listView.setAdapter(mCommentAdapter);
        } else {
            mOrderAdapter = new OrderAdapter();
            listView.setAdapter(mOrderAdapter);
            // Only the plain list opens details; rows of the comment list act through their own
            // buttons.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the adapter directly, since no header views are added to
                    // this list.
                    ActivityNavigator.goOrderDetail(OrderListActivity.this, mOrderAdapter.getItem(position).getSerialNumber());
                }
            });
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the next page once the last row shows
                if (mHasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Reached when, for example, rows 10 to 14 of 15 show (10 + 5 >= 15); the
                    // total > 0 test keeps an empty list from matching 0 + 0 >= 0.
                    loadMore();
                }
            }
        });
        // The first load, started only after both listeners are in place.
        refresh(true);
    }

    /**
     * Title for the list; a status with no case here, 0 among them, shows 我的订单.
     */
    private static String getTitleText(int status) {
        switch (status) {
            case Order.STATUS_NOT_PAID:
                return "待付款";
            case Order.STATUS_PAID:
                return "待发货";
            case Order.STATUS_SHIPPED:
                return "已发货";
            case STATUS_NEED_COMMENT:
                return "待评价";
            default:
                return "我的订单";
        }
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        // Only page is taken from the arguments; refresh and needCache are not forwarded, so each
        // request carries just the status, the page and PAGE_SIZE.
        presenter.requestOrderList(status, page, PAGE_SIZE);
    }

    @Override
    public void executeOnLoadOrders(int page, List<Order> orders) {
        // Page 1, or any lower page, replaces the list, so a pull-to-refresh does not duplicate
        // orders.
        if (page <= 1) {
            mOrders.clear();
        }
        mOrders.addAll(orders);
        // A full page of 15 allows another load; a page of 7 rows, or of 0, ends paging.
        mHasMore = orders.size() >= PAGE_SIZE;
        showContent();
        if (mCommentAdapter != null) {
            // The comment adapter gets one goods list per order, rebuilt from all orders each time
            // and not only from the new page.
            List<List<OrderGoods>> groups = new ArrayList<>();
            for (Order order : mOrders) {
                groups.add(order.getProductList());
            }
            mCommentAdapter.setGroups(groups);
        } else {
            mOrderAdapter.setData(mOrders);
        }
        // Checked after the adapters are filled, so an empty result shows the empty message in
        // place of the list.
        if (mOrders.isEmpty()) {
            showEmpty("暂无订单");
        }
    }

    @Override
    public void executeOnLoadError(int page, String message, int errorCode) {
        // When a later page fails, or a refresh fails over orders already shown, the list stays
        // and only a toast appears.
        if (page <= 1 && mOrders.isEmpty()) {
            showError(message, errorCode);
        } else {
            Application.showToastShort(message);
        }
    }

    @Override
    public void executeOnLoadFinish() {
        super.executeOnLoadFinish();
        // Also stops the pull-to-refresh spinner, on top of the base class's handling.
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void onClickEvaluate(OrderGoods orderGoods) {
        // No evaluate screen exists in the app yet.
        Application.showToastShort("暂不支持评价");
    }

    @Override
    public void onClickLogistics(OrderGoods orderGoods) {
        // Asks by the order the goods belong to; the answer arrives in executeOnLoadLogistics.
        presenter.loadLogistics(orderGoods.getOrder());
    }

    @Override
    public void executeOnLoadLogistics(GetOrderLogisticsResult result) {
        StringBuilder text = new StringBuilder();
        text.append("快递公司：").append(result.getExpressName());
        // The number line is skipped when it is null; an empty string still prints its label.
        if (result.getExpressNo() != null) {
            text.append("\n快递单号：").append(result.getExpressNo());
        }
        if (result.getTraces() != null) {
            // Each trace adds a blank line, then its time, then its content on the next line, in
            // the order they are returned.
            for (GetOrderLogisticsResult.Trace trace : result.getTraces()) {
                text.append("\n\n").append(trace.getTime()).append("\n").append(trace.getContent());
            }
        }
        new CustomDialog.Builder(this).setTitle("物流信息").setMessageText(text.toString())
                .setPositiveButton("知道了", null).show();
    }

    /**
     * Label for the cells of OrderAdapter; unlike the detail screen, a closed order shows no
     * reason here.
     */
    private static String getStatusText(int status) {
        switch (status) {
            case Order.STATUS_NOT_PAID:
                return "待付款";
            case Order.STATUS_PAID:
                return "待发货";
            case Order.STATUS_SHIPPED:
                return "已发货";
            case Order.STATUS_DONE:
                return "已完成";
            case Order.STATUS_CLOSED:
                return "已关闭";
            case Order.STATUS_REFUNDING:
                return "退款中";
            default:
                return "";
        }
    }

    /**
     * One cell per order: the shop, the status, the first goods and the total paid.
     */
    static class OrderAdapter extends BaseAdapter<Order> {

        @Override
        public BaseListAdapter.BaseViewHolder createViewHolder(int type, int position, ViewGroup parent) {
            return new OrderViewHolder(inflate(parent, R.layout.list_cell_buyer_order), type);
        }

        @Override
        public void bindData(int position, BaseListAdapter.BaseViewHolder holder, int viewType, Order order) {
            OrderViewHolder vh = (OrderViewHolder) holder;
            vh.shop.setText(order.getShopName());
            vh.status.setText(getStatusText(order.getStatus()));
            // Only the order's single thumbnail is shown, not one per product.
            ImageLoader.load(vh.image, ImageUrls.getProductThumbUrl(order.getProductThumbnail()));
            vh.title.setText(order.getTitle());
            vh.total.setText(String.format("共%d件商品　实付：%s", order.getGoodsCount(),
                    PriceFormatter.formatWithYuan(order.getAmount())));
        }
    }

    /**
     * Finds the five cell views once per inflated cell, so bindData needs no findViewById calls.
     */
    static class OrderViewHolder extends BaseListAdapter.BaseViewHolder {
        final TextView shop;
        final TextView status;
        final ImageView image;
        final TextView title;
        final TextView total;

        OrderViewHolder(View itemView, int type) {
            super(itemView, type);
            shop = (TextView) itemView.findViewById(R.id.tv_shop_name);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            total = (TextView) itemView.findViewById(R.id.tv_total_price);
        }
    }
}
