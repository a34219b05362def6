/*
 * Shows a shop's goods, each with thumbnail, title, yuan price and sold count, on top of a
 * RecyclerBaseAdapter that may put header rows before the items. Each image's height is fixed
 * once, in the constructor, from the screen width. A top divider is shown only on the first two
 * items counted after the headers. The header-adjusted index is also what the base class's
 * item-click handling receives.
 */
package com.m1248.android.vendor.adapter;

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
import com.tonlin.common.kit.utils.ScreenUtils;

@Deprecated
public class ShopDetailGoodsListAdapter extends RecyclerBaseAdapter<ShopDetailGoodsListAdapter.ViewHolder, Goods> {
    /**
     * Image height in pixels: half the screen width less one pixel, so a 1080 px screen gives
     * (1080 - 1) / 2 = 539.5, truncated to 539.
     */
    private int height;

    public ShopDetailGoodsListAdapter() {
        height = (int) ((ScreenUtils.getScreenWidth() - 1.0F) / 2.0F);
    }

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int type) {
        ViewHolder holder = new ViewHolder(type, getConvertView(viewGroup, R.layout.list_cell_shop_detail_goods_default));
        // The image's layout params are replaced with new RelativeLayout params. Width stays
        // MATCH_PARENT and the height is the precomputed value, so every image has the same height
        // before any picture loads.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        holder.image.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, Goods goods) {
        ImageLoader.load(holder.image, ImageUrls.thumbnailUrl(goods.getMainThumbnail()));
        holder.title.setText(goods.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(goods.getPrice()));
        // The sold count is inserted into the sold_count_format_v3 string resource, read through
        // the view's own Resources.
        holder.soldCount.setText(holder.soldCount.getResources().getString(R.string.sold_count_format_v3, goods.getSoldCount()));

        // Headers come first in the adapter, so subtracting them gives the item's index in the
        // goods list. With one header, adapter position 1 is item 0.
        int realPosition = position - getHeadersCount();
        // Only items 0 and 1 show the top divider. With one header, positions 1 and 2 show it, and
        // position 3 (item 2) hides it with GONE, so it takes no space.
        if (realPosition <= 1) {
            holder.topSplit.setVisibility(View.VISIBLE);
        } else {
            holder.topSplit.setVisibility(View.GONE);
        }

        // The click index given to the base class is the header-adjusted one, matching the goods
        // list rather than the adapter position.
        notifyItemClick(holder.itemView, realPosition);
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
        @BindView(R.id.bottom_split)
        View bottomSplit;

        public ViewHolder(int viewType, View itemView) {
            super(viewType, itemView);
        }
    }
}
