/*
 * Shows order records as list cells. createViewHolder inflates one fixed cell layout into a
 * ViewHolder, and bindViewHolder casts each item to Order and fills that holder through bindOrder.
 * setStatusStyle sets the status text and background, and the award label depends on whether the
 * order is done. Each bind sets every bound view, so items must be Order instances and holders
 * must come from newViewHolder.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;

public class OrderRecordListAdapter extends BaseListAdapter {

    @Override
    public BaseListAdapter.BaseViewHolder createViewHolder(int type, int position, ViewGroup parent) {
        // Delegates so callers and subclasses get the concrete ViewHolder type from newViewHolder.
        return newViewHolder(type, position, parent);
    }

    @Override
    public void bindViewHolder(int type, BaseListAdapter.BaseViewHolder viewHolder, int position, Object item) {
        // Throws ClassCastException if the list holds anything that is not an Order.
        Order order = (Order) item;
        // The cast holds only for holders built by newViewHolder.
        bindOrder(type, (ViewHolder) viewHolder, position, order);
    }

    /**
     * Fills each view of the holder from one order. Both images go through ImageLoader with URLs
     * built by ImageUrls, and the two amounts go through PriceFormatter.formatWithYuan.
     */
    public void bindOrder(int type, final ViewHolder holder, int position, Order order) {
        holder.time.setText(order.getCreateTime());
        setStatusStyle(holder.status, order);
        ImageLoader.load(holder.image, ImageUrls.getProductThumbUrl(order.getProductThumbnail()));
        holder.title.setText(order.getTitle());
        // Only STATUS_DONE selects receive_award. Every other status, including closed and
        // refunding, shows predict_award.
        if (Order.STATUS_DONE == order.getStatus()) {
            holder.awardlb.setText(R.string.receive_award);
        } else {
            holder.awardlb.setText(R.string.predict_award);
        }
        // Both award views are shown on every bind: the label for the status and the reward.
        holder.awardlb.setVisibility(View.VISIBLE);
        holder.award.setVisibility(View.VISIBLE);
        holder.pay.setText(PriceFormatter.formatWithYuan(order.getAmount()));
        holder.award.setText(PriceFormatter.formatWithYuan(order.getPartnerReward()));
        holder.buyer.setText(order.getUserNickName());
        // The serial number is inserted into the order_no_format string resource. It is read
        // through the view's own resources, so the adapter needs no Context of its own.
        holder.orderNo.setText(holder.orderNo.getResources().getString(R.string.order_no_format, order.getSerialNumber()));
        ImageLoader.loadHead(holder.avatar, ImageUrls.getAvatarUrl(order.getUserAvatar()));
    }

    /**
     * Maps six status constants to fixed label text, all with the same red background drawable. A
     * status outside the switch changes neither text nor background, so the view keeps what an
     * earlier bind set on it.
     */
    private void setStatusStyle(TextView statusTxt, Order order) {
        switch (order.getStatus()) {
            case Order.STATUS_NOT_PAID:
                statusTxt.setText("未付款");
                statusTxt.setBackgroundResource(R.drawable.order_record_status_red_bg);
                break;
            case Order.STATUS_PAID:
                statusTxt.setText("已付款");
                statusTxt.setBackgroundResource(R.drawable.order_record_status_red_bg);
                break;
            case Order.STATUS_SHIPPED:
                statusTxt.setText("待收货");
                statusTxt.setBackgroundResource(R.drawable.order_record_status_red_bg);
                break;
            case Order.STATUS_DONE:
                statusTxt.setText("已完成");
                statusTxt.setBackgroundResource(R.drawable.order_record_status_red_bg);
                break;
            case Order.STATUS_CLOSED:
                statusTxt.setText("已关闭");
                statusTxt.setBackgroundResource(R.drawable.order_record_status_red_bg);
                break;
            case Order.STATUS_REFUNDING:
                statusTxt.setText("退款中");
                statusTxt.setBackgroundResource(R.drawable.order_record_status_red_bg);
                break;
        }
    }

    public ViewHolder newViewHolder(int type, int position, ViewGroup parent) {
        // The holder always gets 0 as its type, and the layout is always list_cell_order_record
        // whatever arguments are passed.
        return new ViewHolder(inflate(parent, R.layout.list_cell_order_record), 0);
    }

    /**
     * Its fields are filled by OrderRecordListAdapter$ViewHolder_ViewBinding using the same ids as
     * the annotations. They are null before that binding runs and after it is unbound.
     */
    public static class ViewHolder extends BaseListAdapter.BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView time;

        @BindView(R.id.tv_status)
        TextView status;

        @BindView(R.id.iv_image)
        ImageView image;

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.tv_pay)
        TextView pay;

        /**
         * Label beside the award amount. bindOrder switches its text between the receive and
         * predict award strings.
         */
        @BindView(R.id.tv_price_lb)
        TextView awardlb;

        @BindView(R.id.tv_award)
        TextView award;

        @BindView(R.id.tv_buyer)
        TextView buyer;

        @BindView(R.id.tv_order_no)
        TextView orderNo;

        @BindView(R.id.iv_avatar)
        ImageView avatar;

        public ViewHolder(View view, int type) {
            super(view, type);
        }
    }
}
