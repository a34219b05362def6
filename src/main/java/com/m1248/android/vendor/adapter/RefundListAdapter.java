/*
 * Shows one refunded goods line per list row. BaseListAdapter calls newViewHolder to build a row
 * from list_cell_refund and onBindItem to fill it, so both methods must agree on the ViewHolder
 * type. Each OrderGoods item is cast and its shop, refund status, thumbnail, title, price,
 * quantity, spec, order total and refund fee are written into that holder's views.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;

public class RefundListAdapter extends BaseListAdapter {

    @Override
    public void onBindItem(int position, BaseListAdapter.BaseViewHolder holder, int section, Object item) {
        // Items must be OrderGoods and holders must come from createViewHolder, or these casts
        // throw ClassCastException.
        bindRefund(position, (ViewHolder) holder, section, (OrderGoods) item);
    }

    @Override
    public BaseListAdapter.BaseViewHolder newViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return createViewHolder(viewType, index, viewGroup);
    }

    public void bindRefund(int position,ViewHolder holder,final int section,final OrderGoods orderGoods) {
        // The shop name and the order total both come from the parent order, so getOrder() must
        // return a non-null order.
        holder.shop.setText(orderGoods.getOrder().getShopName());
        holder.status.setText(getRefundStatusText(orderGoods.getRefundStatus()));
        ImageLoader.load(holder.image, ImageUrls.thumbnailUrl(orderGoods.getThumbnail()));
        holder.title.setText(orderGoods.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(orderGoods.getPrice()));
        // Appending an empty string turns the int into text, because setText(int) would read the
        // number as a string resource id.
        holder.num.setText(orderGoods.getQuantity()+"");
        holder.spec.setText(orderGoods.getSpecInfo());
        // The total is the whole order's amount, not this line's, and it is inserted into the
        // refund_order_price_format string.
        holder. totalPrice.setText(holder.totalPrice.getResources().getString(R.string.refund_order_price_format,PriceFormatter.formatWithYuan(orderGoods.getOrder().getAmount())));
        // Both branches set the fee text, so a reused row never keeps the previous item's refund
        // fee.
        holder.refundPrice.setText(orderGoods.getRefund()==null?"":PriceFormatter.formatWithYuan(orderGoods.getRefund().getFee()));
    }
    /**
     * Maps the four known refund codes to display text; any other code matches no case and returns
     * null.
     */
    private String getRefundStatusText(int refundStatus){
        String status=null;
        switch (refundStatus){
            case OrderGoods.REFUND_STATUS_NONE:status="";break;
            case OrderGoods.REFUND_STATUS_WAIT:status="";break;
            case OrderGoods.REFUND_STATUS_REFUSED:status="";break;
            case OrderGoods.REFUND_STATUS_SUCCESS:status="";break;
        }
        return status;
    }

    public ViewHolder createViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return new ViewHolder(inflate(viewGroup, R.layout.list_cell_refund),viewType);
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder{
        @BindView(R.id.tv_shop_name)
        TextView shop;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_spec)
        TextView spec;
        @BindView(R.id.tv_refund_price)
        TextView refundPrice;
        @BindView(R.id.tv_total_price)
        TextView totalPrice;
        public ViewHolder(View itemView,int viewType) {
            super(itemView, viewType);
        }
    }
}
