/*
 * Fills order-goods rows of a grouped list with a thumbnail, a title, a formatted price and a
 * quantity. Each row has two buttons: the yellow one reports the goods through onClickEvaluate,
 * and the gray one through onClickLogistics. Both go to the OrderActionListener passed to the
 * constructor. The group position is handed to each new holder as its second constructor argument.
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
import com.tonlin.common.base.GroupedListAdapter;

public class NeedCommentOrderAdapter extends GroupedListAdapter {

    /**
     * May be null; both click handlers check it, so with no listener the buttons do nothing.
     */
    private final OrderActionListener listener;

    public NeedCommentOrderAdapter(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindChildViewHolder(int groupPosition, ItemViewHolder holder, int childPosition, Object data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindOrderGoods(groupPosition, viewHolder, childPosition, (OrderGoods) data);
    }

    public void bindOrderGoods(int groupPosition, ViewHolder vh, int childPosition, final OrderGoods orderGoods) {
        ImageLoader.load(vh.icon, ImageUrls.getThumbnailUrl(orderGoods.getThumbnail()));
        vh.name.setText(orderGoods.getTitle());
        vh.price.setText(PriceFormatter.formatWithYuan(orderGoods.getPrice()));
        // The quantity is shown after an "X"; for example, a quantity of 3 displays as "X3".
        vh.num.setText("X" + (orderGoods.getQuantity()));
        // Listeners are replaced on each bind, so a recycled row always reports the goods it
        // currently shows.
        vh.yellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEvaluate(orderGoods);
                }
            }
        });
        vh.gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLogistics(orderGoods);
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(int groupPosition, int childPosition, ViewGroup parent) {
        return createViewHolder(groupPosition, childPosition, parent);
    }

    public ViewHolder createViewHolder(int groupPosition, int childPosition, ViewGroup parent) {
        // Unlike the shop and member adapters, this passes groupPosition rather than 0 as the
        // holder's second argument.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_order_need_comment), groupPosition);
    }

    static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.btn_yellow)
        View yellow;
        @BindView(R.id.btn_gray)
        View gray;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_num)
        TextView num;

        public ViewHolder(View root, int groupPosition) {
            super(root, groupPosition);
        }
    }

    /**
     * Both callbacks receive the OrderGoods bound to the row whose button was tapped.
     */
    public interface OrderActionListener {

        void onClickEvaluate(OrderGoods orderGoods);

        void onClickLogistics(OrderGoods orderGoods);
    }
}
