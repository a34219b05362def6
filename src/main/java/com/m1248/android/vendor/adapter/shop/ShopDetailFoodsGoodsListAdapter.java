/*
 * Shows goods cells with a large unrounded image, a title and a price. The image height is fixed
 * at construction to the full screen width. On each bind the top divider is shown and the bottom
 * divider appears only on the last data row. Clicks are reported with header rows subtracted from
 * the position.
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

public class ShopDetailFoodsGoodsListAdapter extends RecyclerBaseAdapter<ShopDetailFoodsGoodsListAdapter.ViewHolder, Goods> {


    /**
     * Image height in pixels, set once in the constructor.
     */
    private int height;

    public ShopDetailFoodsGoodsListAdapter() {
        // For example, a 1080-pixel-wide screen gives a height of 1080 for every image.
        height = ScreenUtils.getScreenWidth();

    }


    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(viewType, getConvertView(parent, R.layout.list_cell_shop_detail_goods_foods));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // RelativeLayout params are applied, so the image's parent in this cell layout is expected
        // to be a RelativeLayout.
        holder.image.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, Goods item) {
        // Loads the large-size URL of the main thumbnail, with no rounding.
        ImageLoader.load(holder.image, ImageUrls.getLargeUrl(item.getMainThumbnail()));
        holder.title.setText(item.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(item.getPrice()));
        int fixedPosition = position - getHeadersCount();

        // Visibility is set on every bind because holders are reused, so a holder keeps whatever
        // state an earlier item left on it.
        holder.topSplit.setVisibility(View.VISIBLE);
        // For example, with 5 goods only fixedPosition 4 passes (4 >= 4) and shows the bottom
        // divider. Positions 0 to 3 hide it, which resets any holder reused from the last row.
        if (fixedPosition >= getDataSize() - 1) {
            holder.bottomSplit.setVisibility(View.VISIBLE);
        } else {
            holder.bottomSplit.setVisibility(View.GONE);
        }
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
