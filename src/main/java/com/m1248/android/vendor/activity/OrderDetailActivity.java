/*
 * Sends the serial from the intent to the presenter in init and renders the whole order in
 * executeOnLoadOrderDetail. That callback rewrites every field each time it runs, except the
 * consignee and address pair, which it skips when there is no consignee. getStatusText maps the
 * status to a fixed label. Each product becomes an inflated row in the goods container, and prices
 * pass through PriceFormatter.formatWithYuan.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.address.Consignee;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.mvp.order.OrderDetailPresenter;
import com.m1248.android.vendor.mvp.order.OrderDetailPresenterImpl;
import com.m1248.android.vendor.mvp.order.OrderDetailView;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;

/**
 * 订单详情: the order with the serial number of the extra KEY_SERIAL, from one server call: its
 * status, serial and time, the consignee, the express, the goods and the amount.
 */
public class OrderDetailActivity extends MBaseActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {

    public static final String KEY_SERIAL = "key_serial";

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_consignee)
    TextView mTvConsignee;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_express)
    TextView mTvExpress;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.ly_goods)
    LinearLayout mLyGoods;
    @BindView(R.id.tv_logistics_fee)
    TextView mTvLogisticsFee;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;

    /**
     * Returns true so the base activity treats this screen as one that needs sign-in.
     */
    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_detail;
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
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("订单详情");
        // A missing extra passes null on to the presenter.
        presenter.requestOrderDetail(getIntent().getStringExtra(KEY_SERIAL));
    }

    @Override
    public void executeOnLoadOrderDetail(Order order) {
        mTvStatus.setText(getStatusText(order));
        // order_no_format takes the serial as its only argument.
        mTvOrderNo.setText(getString(R.string.order_no_format, order.getSerialNumber()));
        // The create time is shown as the string the order holds, without formatting.
        mTvTime.setText("下单时间：" + order.getCreateTime());

        Consignee consignee = order.getConsigneeInfo();
        // With no consignee, the two views keep whatever text they had, which is the layout's own
        // on a first load.
        if (consignee != null) {
            mTvConsignee.setText("收货人：" + consignee.getName() + "　" + consignee.getMobile());
            mTvAddress.setText("收货地址：" + consignee.toString());
        }

        // Three cases: no express name means not shipped; a name without a number shows just the
        // name; with both, the number follows the name after a full-width space.
        if (TextUtils.isEmpty(order.getExpressName())) {
            mTvExpress.setText("物流：未发货");
        } else if (TextUtils.isEmpty(order.getExpressNo())) {
            mTvExpress.setText("物流：" + order.getExpressName());
        } else {
            mTvExpress.setText("物流：" + order.getExpressName() + "　" + order.getExpressNo());
        }

        mTvShopName.setText(order.getShopName());
        // Cleared first so that a second callback replaces the rows instead of adding to them.
        mLyGoods.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (OrderGoods goods : order.getProductList()) {
            // Inflated with the container as parent but not attached, so its layout params apply
            // and addView below attaches it exactly once.
            View row = inflater.inflate(R.layout.item_order_detail_goods, mLyGoods, false);
            ImageLoader.load((ImageView) row.findViewById(R.id.iv_image), ImageUrls.getThumbnailUrl(goods.getThumbnail()));
            ((TextView) row.findViewById(R.id.tv_title)).setText(goods.getTitle());
            ((TextView) row.findViewById(R.id.tv_spec)).setText(goods.getSpecInfo());
            ((TextView) row.findViewById(R.id.tv_price)).setText(PriceFormatter.formatWithYuan(goods.getPrice()));
            ((TextView) row.findViewById(R.id.tv_num)).setText("X" + goods.getQuantity());
            // A quantity of 3 shows as X3 in the row before it is added.
            mLyGoods.addView(row);
        }
        mTvLogisticsFee.setText("运费：" + PriceFormatter.formatWithYuan(order.getLogisticsFee()));
        mTvAmount.setText("实付款：" + PriceFormatter.formatWithYuan(order.getAmount()));
    }

    /**
     * A closed order appends its reason in full-width brackets when one is given, so reason R
     * gives 已关闭（R）; a status with no case gives an empty label.
     */
    private static String getStatusText(Order order) {
        switch (order.getStatus()) {
            case Order.STATUS_NOT_PAID:
                return "待付款";
            case Order.STATUS_PAID:
                return "待发货";
            case Order.STATUS_SHIPPED:
                return "已发货";
            case Order.STATUS_DONE:
                return "已完成";
            case Order.STATUS_CLOSED:
                return TextUtils.isEmpty(order.getCloseReason()) ? "已关闭" : "已关闭（" + order.getCloseReason() + "）";
            case Order.STATUS_REFUNDING:
                return "退款中";
            default:
                return "";
        }
    }
}
