/*
 * Renders a flat list of ordered goods in which consecutive rows sharing an order id form one
 * order. The first row of such a run shows the shop header, and the last row shows the order total
 * and action buttons. Each bind resets the recycled holder's buttons. The order status, and
 * whether the current user is the seller or role is 10, then decide which button appears and which
 * OrderActionListener callback it fires. The user id is read once, at construction.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.ListBaseAdapter;

public class SoldOrderListAdapter extends ListBaseAdapter<SoldOrderListAdapter.ViewHolder, OrderGoods> {

    /**
     * Compared with each order's seller id to decide whether seller-only actions appear.
     */
    private long currentUserId;
    private OrderActionListener listener;
    /**
     * A value of 10 grants the same actions as being the order's seller.
     */
    private int role;

    /**
     * listener may be null, and every click handler checks it before calling.
     */
    public SoldOrderListAdapter(int role, OrderActionListener listener) {
        this.role = role;
        this.listener = listener;
        currentUserId = com.m1248.android.vendor.Application.getUID();
    }

    /**
     * Maps an order status to its label; a status outside the six cases returns null, which leaves
     * the status view empty.
     */
    private String statusText(int status) {
        String message = null;
        switch (status) {
            case Order.STATUS_NOT_PAID:
                message = "待付款";
                break;
            case Order.STATUS_PAID:
                message = "待发货";
                break;
            case Order.STATUS_SHIPPED:
                message = "已发货";
                break;
            case Order.STATUS_DONE:
                message = "已完成";
                break;
            case Order.STATUS_CLOSED:
                message = "已关闭";
                break;
            case Order.STATUS_REFUNDING:
                message = "退款中";
                break;
        }
        return message;
    }

    @Override
    public ViewHolder createViewHolder(int type, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_sale_order), type);
    }

    @Override
    public void bindViewHolder(int type, ViewHolder holder, int position, final OrderGoods goods) {
        // The shop header is shown only on the first goods of an order
        OrderGoods prev = null;
        // Neighbours come from items, so a run is found only when goods of one order are adjacent.
        // For example, order ids [7, 7, 9] show the header on rows 0 and 2 and the footer on rows
        // 1 and 2.
        if (position - 1 >= 0 && position - 1 < items.size()) {
            prev = items.get(position - 1);
        }
        if (prev != null && prev.getOrder().getId() == goods.getOrder().getId()) {
            holder.shop.setVisibility(View.GONE);
            holder.bigSplit.setVisibility(View.GONE);
            holder.shopSplit.setVisibility(View.GONE);
        } else {
            holder.shop.setVisibility(View.VISIBLE);
            holder.bigSplit.setVisibility(View.VISIBLE);
            holder.shopSplit.setVisibility(View.VISIBLE);
        }
        // The order footer is shown only on the last goods of an order
        OrderGoods next = null;
        // The last row has no next item, so it always shows the footer.
        if (position + 1 >= 0 && position + 1 < items.size()) {
            next = items.get(position + 1);
        }
        if (next != null && next.getOrder().getId() == goods.getOrder().getId()) {
            holder.lyOther.setVisibility(View.GONE);
            holder.bottom.setVisibility(View.GONE);
            holder.bottomSplit.setVisibility(View.GONE);
        } else {
            holder.lyOther.setVisibility(View.VISIBLE);
            holder.bottom.setVisibility(View.VISIBLE);
            holder.bottomSplit.setVisibility(View.VISIBLE);
        }

        holder.shopName.setText(goods.getOrder().getShopName());
        holder.status.setText(statusText(goods.getOrder().getStatus()));
        ImageLoader.load(holder.icon, ImageUrls.buildThumbnailUrl(goods.getThumbnail()));
        holder.name.setText(goods.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(goods.getPrice()));
        holder.num.setText("X" + goods.getQuantity());
        holder.spec.setText(goods.getSpecInfo());
        // For example, a goods count of 3 and a logistics fee of 0 gives 共3件商品(卖家包邮), and a
        // positive fee drops the suffix. The count comes from the order, not from how many rows
        // are shown for it.
        holder.other.setText(String.format("共%d件商品%s", goods.getOrder().getGoodsCount(), goods.getOrder().getLogisticsFee() <= 0 ? "(卖家包邮)" : ""));
        holder.totalPrice.setText(PriceFormatter.formatWithYuan(goods.getOrder().getAmount()));

        // Both buttons are reset to their default look and hidden on every bind, because holders
        // are reused and the status switch below only shows what it needs.
        holder.gray.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
        holder.gray.setTextColor(holder.gray.getContext().getResources().getColor(R.color.text_light));
        holder.gray.setVisibility(View.GONE);
        holder.red.setBackgroundResource(R.drawable.btn_red_round_selector);
        holder.red.setTextColor(holder.red.getContext().getResources().getColor(R.color.white));
        holder.red.setVisibility(View.GONE);
        // The refund button needs both seller rights and non-null refund data; its label is then
        // picked from the refund status below.
        if ((goods.getOrder().getSellerId() == currentUserId || role == 10) && goods.getRefund() != null) {
            holder.btnRefund.setVisibility(View.VISIBLE);
            holder.btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHandleRefund(goods);
                    }
                }
            });
        } else {
            holder.btnRefund.setVisibility(View.GONE);
        }
        // This runs even when the refund button is hidden, so it can set a label that is never
        // seen.
        switch (goods.getRefundStatus()) {
            case OrderGoods.REFUND_STATUS_WAIT:
                holder.btnRefund.setText("退款待处理");
                break;
            case OrderGoods.REFUND_STATUS_REFUSED:
                holder.btnRefund.setText("拒绝退款");
                break;
            case OrderGoods.REFUND_STATUS_SUCCESS:
                holder.btnRefund.setText("退款成功");
                break;
            case OrderGoods.REFUND_STATUS_CLOSED:
                holder.btnRefund.setText("退款已关闭");
                break;
        }
        // Hiding bottom here overrides the footer visibility set earlier. A last row can therefore
        // lack the button row: for non-sellers on unpaid or paid orders, and for every closed or
        // refunding order.
        switch (goods.getOrder().getStatus()) {
            // Only the seller side can cancel an unpaid order.
            case Order.STATUS_NOT_PAID:
                if (goods.getOrder().getSellerId() == currentUserId || role == 10) {
                    holder.gray.setVisibility(View.VISIBLE);
                    holder.gray.setText("取消订单");
                    holder.gray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onCancelOrder(goods);
                            }
                        }
                    });
                } else {
                    holder.bottom.setVisibility(View.GONE);
                }
                break;
            // A paid order gets the ship action on the red button, again only for the seller side;
            // other users lose the button row.
            case Order.STATUS_PAID:
                if (goods.getOrder().getSellerId() == currentUserId || role == 10) {
                    holder.red.setVisibility(View.VISIBLE);
                    holder.red.setText("立即发货");
                    holder.red.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDeliverGoods(goods);
                            }
                        }
                    });
                } else {
                    holder.bottom.setVisibility(View.GONE);
                }
                break;
            // Shipped and done orders offer logistics tracking to any user, with no seller check.
            case Order.STATUS_SHIPPED:
                holder.gray.setVisibility(View.VISIBLE);
                holder.gray.setText("查看物流");
                holder.gray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCheckLogistics(goods);
                        }
                    }
                });
                break;
            case Order.STATUS_DONE:
                holder.gray.setVisibility(View.VISIBLE);
                holder.gray.setText("查看物流");
                holder.gray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCheckLogistics(goods);
                        }
                    }
                });
                break;
            case Order.STATUS_CLOSED:
                holder.bottom.setVisibility(View.GONE);
                break;
            case Order.STATUS_REFUNDING:
                holder.bottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each callback receives the OrderGoods of the row whose button was tapped, and the adapter
     * calls it only when a listener was supplied.
     */
    public interface OrderActionListener {
        void onHandleRefund(OrderGoods goods);

        void onCheckLogistics(OrderGoods goods);

        void onDeliverGoods(OrderGoods goods);

        void onCancelOrder(OrderGoods goods);
    }

    /**
     * Holds the nineteen views looked up by the companion binding class; each bind overwrites
     * their state.
     */
    static class ViewHolder extends ListBaseAdapter.BaseViewHolder {

        @BindView(R.id.tv_shop_name)
        TextView shopName;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_spec)
        TextView spec;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_total_price)
        TextView totalPrice;
        @BindView(R.id.tv_refund)
        TextView refund;
        @BindView(R.id.btn_refund)
        TextView btnRefund;
        @BindView(R.id.tv_other)
        TextView other;
        @BindView(R.id.btn_gray)
        TextView gray;
        @BindView(R.id.btn_red)
        TextView red;
        @BindView(R.id.big_split)
        View bigSplit;
        @BindView(R.id.rl_shop)
        View shop;
        @BindView(R.id.split_shop)
        View shopSplit;
        @BindView(R.id.rl_bottom)
        View bottom;
        @BindView(R.id.ly_other)
        View lyOther;
        @BindView(R.id.bottom_split)
        View bottomSplit;

        public ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }
}
