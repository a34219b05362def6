/*
 * Shows the shop's sold orders in a paged list whose request is filtered by mStatus, the status of
 * the selected tab. STATUSES and TITLES are parallel arrays, so tab i is titled TITLES[i] and
 * filters by STATUSES[i]. Row actions come back through OrderActionListener. Cancel picks a close
 * reason from a dialog, and refund handling asks whether to agree or refuse. Delivery opens
 * another screen for a result, and logistics loads through the presenter. A successful action and
 * a delivery returning RESULT_OK call refresh(false); a tab change calls refresh(true).
 */
package com.m1248.android.vendor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.SoldOrderListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.api.result.GetOrderLogisticsResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.model.order.Refund;
import com.m1248.android.vendor.mvp.order.SoldOrderPresenter;
import com.m1248.android.vendor.mvp.order.SoldOrderPresenterImpl;
import com.m1248.android.vendor.mvp.order.SoldOrderView;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.base.BaseListAdapter;

import java.util.Map;

import rx.Observable;

/**
 * 卖出的订单: the shop's sold orders by status (tabs), one row per goods (SoldOrderListAdapter).
 * An unpaid order is cancelled with a close reason, a paid one is delivered (DeliverGoodsActivity),
 * a shipped or done one shows its logistics, a refund is agreed or refused.
 */
public class SoldOrderListActivity extends BaseListClientActivity<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>,
        SoldOrderView, SoldOrderPresenter> implements SoldOrderView, SoldOrderListAdapter.OrderActionListener {
    /**
     * Request code for delivery; RESULT_OK with it reloads the list.
     */
    private static final int REQUEST_DELIVER = 1;
    /**
     * Index-aligned with TITLES, so the leading 0 pairs with the 全部 tab and the rest with the
     * Order status constants.
     */
    private static final int[] STATUSES = {0, Order.STATUS_NOT_PAID, Order.STATUS_PAID, Order.STATUS_SHIPPED, Order.STATUS_DONE, Order.STATUS_REFUNDING};
    private static final String[] TITLES = {"全部", "待付款", "待发货", "已发货", "已完成", "退款中"};

    /**
     * Starts at the first entry, matching the first tab that TabLayout selects when tabs are
     * added.
     */
    private int mStatus = STATUSES[0];

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sold_order_list;
    }

    @NonNull
    @Override
    public SoldOrderPresenter createPresenter() {
        return new SoldOrderPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle("卖出的订单");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs are added in TITLES order, so a tab's position indexes STATUSES. The listener is
        // attached after the tabs, so the automatic selection of the first tab does not trigger an
        // extra refresh.
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mStatus = STATUSES[tab.getPosition()];
                // Reselecting the current tab does nothing, because onTabReselected is empty.
                refresh(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        // the listed orders are the signed-in seller's own, so no other role is needed
        return new SoldOrderListAdapter(0, this);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetOrderListResult>> getRequestObservable(ApiService service, int page, int pageSize) {
        // mStatus is read on each page request, so after a tab change every page uses the new
        // status.
        return createApiService(ApiServiceClient.class).getSoldOrderList(mStatus, page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无订单";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELIVER && resultCode == RESULT_OK) {
            refresh(false);
        }
    }

    @Override
    public void onDeliverGoods(OrderGoods goods) {
        // Delivery works on the whole order through its serial number, even though a row shows one
        // goods.
        DeliverGoodsActivity.goDeliverGoods(this, goods.getOrder().getSerialNumber(), REQUEST_DELIVER);
    }

    @Override
    public void onCancelOrder(final OrderGoods goods) {
        // The reasons depend on the order type. Only the map's values are shown and sent, in the
        // map's iteration order.
        Map<String, String> reasons = Application.getCloseOrderReasons(goods.getOrder().getType());
        final String[] items = reasons.values().toArray(new String[reasons.size()]);
        new CustomDialog.Builder(this).setTitle("请选择取消原因")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which indexes the same items array the dialog shows, so the text the
                        // user picked is the text sent.
                        presenter.cancelOrder(goods.getOrder(), items[which]);
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onHandleRefund(final OrderGoods goods) {
        Refund refund = goods.getRefund();
        // Only a refund still in REFUND_STATUS_WAIT can be agreed or refused; any other status
        // only shows a toast.
        if (refund.getStatus() != OrderGoods.REFUND_STATUS_WAIT) {
            Application.showToastShort("该退款已处理");
            return;
        }
        new CustomDialog.Builder(this).setTitle("处理退款")
                .setMessageText("退款金额：" + PriceFormatter.formatWithYuan(refund.getFee()) + "\n退款原因：" + refund.getReason())
                .setNegativeButton("拒绝退款", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.refuseRefund(goods);
                    }
                })
                .setPositiveButton("同意退款", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.agreeRefund(goods);
                    }
                }).show();
    }

    @Override
    public void onCheckLogistics(OrderGoods goods) {
        presenter.loadLogistics(goods.getOrder());
    }

    @Override
    public void executeOnActionSuccess(String message) {
        Application.showToastShort(message);
        // Reloads after the action so the row reflects the order's new state.
        refresh(false);
    }

    @Override
    public void executeOnLoadLogistics(GetOrderLogisticsResult result) {
        StringBuilder text = new StringBuilder();
        text.append("快递公司：").append(result.getExpressName());
        // The company line is always added, while the number and traces are optional. A result
        // with a name, no number and two traces gives the company line, then two time-and-content
        // blocks, each preceded by a blank line.
        if (result.getExpressNo() != null) {
            text.append("\n快递单号：").append(result.getExpressNo());
        }
        if (result.getTraces() != null) {
            for (GetOrderLogisticsResult.Trace trace : result.getTraces()) {
                text.append("\n\n").append(trace.getTime()).append("\n").append(trace.getContent());
            }
        }
        new CustomDialog.Builder(this).setTitle("物流信息").setMessageText(text.toString())
                .setPositiveButton("知道了", null).show();
    }
}
