/*
 * Shows a ranked list of shop items, one row per ShopDataInfo, with a one-based rank, a rounded
 * thumbnail, a title and a statistics line. The base adapter calls onCreateItemHolder and
 * onBindItem, which forward to createViewHolder and bindRankItem. The constructor fixes statType
 * and days for every row. statType decides whether the statistics line reports visitors or units
 * sold, and days is written into that text.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.shop.ShopDataInfo;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.tonlin.common.base.ListBaseAdapter;

public class ShopDataRankAdapter extends ListBaseAdapter {
    private int days;
    private int statType;

    public ShopDataRankAdapter(int statType, int days) {
        this.days = days;
        this.statType = statType;
    }

    @Override
    public void onBindItem(int viewType, ListBaseAdapter.ItemViewHolder holder, int position, Object data) {
        // The casts assume every item handed to this adapter is a ShopDataInfo and every holder
        // came from createViewHolder; anything else throws ClassCastException.
        bindRankItem(viewType, ((ViewHolder) holder), position, (ShopDataInfo) data);
    }

    @Override
    public ListBaseAdapter.ItemViewHolder onCreateItemHolder(int viewType, int position, ViewGroup parent) {
        return this.createViewHolder(viewType, position, parent);
    }

    public void bindRankItem(int viewType, ViewHolder holder, int position, ShopDataInfo data) {
        // Rank comes from list position, not from the data: position 0 shows "1" and position 9
        // shows "10".
        holder.rank.setText((position + 1) + "");
        // The trailing 6 is passed to the rounded loader along with the thumbnail URL built from
        // the item's image.
        ImageLoader.loadRounded(holder.image, ImageUrls.thumbnailUrl(data.getImageURL()), 6);
        holder.title.setText(data.getTitle());
        // statType 1 shows the visitor count and 2 the sold count; any other value leaves the sold
        // view as it was. For example, with days 7 and 120 visitors, case 1 reads "7天访客 120人".
        switch (statType) {
            case 1:
                holder.sold.setText(String.format("%d天访客 %d人", days, data.getVisitNumber()));
                break;
            case 2:
                holder.sold.setText(String.format("%d天销量 %d件", days, data.getSoldNumber()));
                break;
        }
    }

    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Every row uses the same layout, whatever viewType is passed.
        return new ViewHolder(inflateView(parent, R.layout.list_cell_shop_visitor), 0);
    }

    static class ViewHolder extends ListBaseAdapter.ItemViewHolder {
        @BindView(R.id.tv_rank)
        TextView rank;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_sold)
        TextView sold;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
