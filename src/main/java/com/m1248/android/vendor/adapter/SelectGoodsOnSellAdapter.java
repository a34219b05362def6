/*
 * Lists goods for selection, binding image, title, price and sold count into rows inflated from
 * list_cell_select_goods_on_sell. When built with dimUnavailable true, goods whose product status
 * is 20 or 30 get a gray background, visible tip texts, and price and sales hidden. Otherwise
 * every row uses the normal look. The flag is fixed at construction and read on each bind.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;

public class SelectGoodsOnSellAdapter extends BaseListAdapter {
    /**
     * Set once in the constructor; when it is false, no row is ever dimmed.
     */
    private final boolean dimUnavailable;

    @Override
    public void onBindItem(int position, BaseListAdapter.BaseViewHolder holder, int section, Object item) {
        // Items must be Goods and holders must come from createViewHolder, otherwise these casts
        // throw ClassCastException.
        bindGoods(position, (ViewHolder) holder, section, (Goods) item);
    }

    @Override
    public BaseListAdapter.BaseViewHolder newViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return createViewHolder(viewType, index, viewGroup);
    }

    public SelectGoodsOnSellAdapter(boolean dimUnavailable) {
        this.dimUnavailable = dimUnavailable;
    }

    public void bindGoods(int position,ViewHolder holder, final int section, final Goods goods) {
        ImageLoader.load(holder.image, ImageUrls.thumbnailUrl(goods.getMainThumbnail()));
        holder.title.setText(goods.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(goods.getPrice()));
        // sold_count_format_2 receives the sold count as its only argument.
        holder.soldCount.setText(holder.soldCount.getResources().getString(R.string.sold_count_format_2, goods.getSoldCount()));
        // Both conditions must hold: with dimUnavailable false, a status 20 item still shows the
        // normal row.
        if (dimUnavailable && (goods.getProductStatus() == 20 || goods.getProductStatus() == 30)) {
            holder.item.setBackgroundResource(R.color.light_gray);
            holder.imgTip.setVisibility(View.VISIBLE);
            holder.tvTip.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the space of price and sold count in the layout.
            holder.price.setVisibility(View.INVISIBLE);
            holder.soldCount.setVisibility(View.INVISIBLE);
        } else {
            // Every view changed in the dimmed branch is reset here, because a reused holder may
            // still carry the dimmed look of an earlier item.
            holder.item.setBackgroundResource(R.drawable.list_item_background);
            holder.imgTip.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.soldCount.setVisibility(View.VISIBLE);
        }
    }

    public ViewHolder createViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return new ViewHolder(inflate(viewGroup, R.layout.list_cell_select_goods_on_sell),viewType);
    }

    /**
     * SelectGoodsOnSellAdapter$ViewHolder_ViewBinding fills these fields by id.
     */
    static class ViewHolder extends BaseListAdapter.BaseViewHolder{
        @BindView(R.id.iv_check)
        ImageView check;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_sold_count)
        TextView soldCount;
        @BindView(R.id.tv_image_status_tip)
        TextView imgTip;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.item)
        View item;
        public ViewHolder(View itemView,int viewType) {
            super(itemView, viewType);
        }
    }
}
