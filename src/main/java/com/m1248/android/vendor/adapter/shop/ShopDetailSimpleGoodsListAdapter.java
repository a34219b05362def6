/*
 * Shows goods cells with an unrounded thumbnail, a title and a price, and leaves the image at the
 * size its layout gives it. Each bind shows the top divider and shows the bottom divider only on
 * the last data row. The click is registered with the header count subtracted from the position.
 */
package com.m1248.android.vendor.adapter.shop;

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
import com.tonlin.common.base.RecyclerBaseAdapter;

public class ShopDetailSimpleGoodsListAdapter extends RecyclerBaseAdapter<ShopDetailSimpleGoodsListAdapter.ViewHolder, Goods> {

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // The holder is returned as inflated, and the image's layout params are left unchanged.
        return new ViewHolder(viewType, getConvertView(parent, R.layout.list_cell_shop_detail_goods_simple));
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, Goods item) {
        ImageLoader.load(holder.image, ImageUrls.getThumbnailUrl(item.getMainThumbnail()));
        holder.title.setText(item.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(item.getPrice()));
        int fixedPosition = position - getHeadersCount();

        // Both divider states are written on every bind because recycled holders keep the
        // visibility an earlier item set.
        holder.topSplit.setVisibility(View.VISIBLE);
        // For example, with 3 goods only fixedPosition 2 satisfies 2 >= 2 and shows the bottom
        // divider. Earlier rows hide it.
        if (fixedPosition >= getDataSize() - 1) {
            holder.bottomSplit.setVisibility(View.VISIBLE);
        } else {
            holder.bottomSplit.setVisibility(View.GONE);
        }
        // The listener receives the position counted within the goods data, not within the
        // adapter.
        notifyItemClick(holder.itemView, fixedPosition);
    }

    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {

        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.top_split)
        View topSplit;
        @BindView(R.id.bottom_split)
        View bottomSplit;

        public ViewHolder(int viewType, View rootView) {
            super(viewType, rootView);
        }


    }
}
