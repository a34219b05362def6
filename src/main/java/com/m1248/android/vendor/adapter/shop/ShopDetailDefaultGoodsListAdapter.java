/*
 * Shows goods cells, each with a rounded thumbnail, a title, a price with the yuan sign and a sold
 * count. The constructor computes the image height once from the screen width, and every new
 * holder gets that height. Binding fills the cell from one Goods item. It then registers the click
 * with the position shifted past the header rows, so listeners receive an index into the goods
 * data.
 */
package com.m1248.android.vendor.adapter.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.RecyclerBaseAdapter;
import com.tonlin.common.kit.util.ScreenUtils;

public class ShopDetailDefaultGoodsListAdapter extends RecyclerBaseAdapter<ShopDetailDefaultGoodsListAdapter.ViewHolder, Goods> {

    /**
     * Image height in pixels. It is fixed when the adapter is built and is not recomputed later.
     */
    private int height;

    public ShopDetailDefaultGoodsListAdapter() {
        // Half the screen width, less one pixel. For example, a 1080-pixel-wide screen gives (1080
        // - 1) / 2.0 = 539.5, which is truncated to 539.
        height = (int) ((ScreenUtils.getScreenWidth() - 1) / 2.0f);
    }


    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(viewType, getConvertView(parent, R.layout.list_cell_shop_detail_goods_default));
        // RelativeLayout params replace the image's own params, so the image is expected to sit
        // directly inside a RelativeLayout in the cell layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        holder.image.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, Goods item) {
        ImageLoader.loadRounded(holder.image, ImageUrls.getThumbnailUrl(item.getMainThumbnail()),3);
        holder.title.setText(item.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(item.getPrice()));
        // The sold count is inserted into a string resource as its only format argument.
        holder.soldCount.setText(holder.soldCount.getResources().getString(R.string.sold_count_format_v3, item.getSoldCount()));
        // For example, with one header row, adapter position 3 maps to goods index 2.
        int fixedPosition = position - getHeadersCount();
        notifyItemClick(holder.itemView, fixedPosition);
    }

    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {

        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_sold_count)
        TextView soldCount;

        @BindView(R.id.top_split)
        View topSplit;

        public ViewHolder(int viewType, View rootView) {
            super(viewType, rootView);
        }


    }
}
