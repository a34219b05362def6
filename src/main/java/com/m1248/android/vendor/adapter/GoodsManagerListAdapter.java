/*
 * Binds goods rows for one fixed tab. The constructor sets soldType and soldStatus once, and every
 * bind reads them, so all rows of one adapter show the same set of actions. Each action tap hands
 * that row's Goods to the listener, which does the actual work.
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

/**
 * Rows of one goods-manager tab: image, title, price, stock and sales, and the actions of the tab
 * (soldType 0 own goods, 1 proxy goods; soldStatus 0 on sale, else off shelf), which go to the
 * OnGoodsOptionListener. Own goods can be edited; goods on sale can be taken off the shelf and
 * shared; goods off the shelf can be put back and deleted.
 */
public class GoodsManagerListAdapter extends BaseListAdapter {

    /**
     * Each callback receives the Goods bound to the row whose button was tapped.
     */
    public interface OnGoodsOptionListener {
        void onOptGoodsEdit(Goods goods);

        void onOptGoodsSoldOut(Goods goods);

        void onOptPutaway(Goods goods);

        void onOptGoodsDelete(Goods goods);

        void onOptGoodsShare(Goods goods);
    }

    /**
     * Only decides the edit button: 0 shows it, and any other value hides it.
     */
    private final int soldType;
    /**
     * 0 counts as on sale; any other value, not just 1, counts as off shelf.
     */
    private final int soldStatus;
    /**
     * Every action tap calls this without a null check, so the caller must pass a non-null
     * listener.
     */
    private final OnGoodsOptionListener listener;

    /**
     * @param root the fragment's view; the rows need nothing of it
     */
    public GoodsManagerListAdapter(View root, int soldType, int soldStatus, OnGoodsOptionListener listener) {
        this.soldType = soldType;
        this.soldStatus = soldStatus;
        this.listener = listener;
    }

    @Override
    public void onBindItem(int position, BaseViewHolder holder, int section, Object item) {
        // The casts assume every item is a Goods and every holder came from onCreateItemHolder.
        bindGoods((ViewHolder) holder, (Goods) item);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(int position, int viewType, ViewGroup parent) {
        return new ViewHolder(inflate(parent, R.layout.list_cell_goods_manager), viewType);
    }

    private void bindGoods(ViewHolder holder, final Goods goods) {
        // The stored thumbnail value goes through ImageUrls.thumbnail before loading, unlike the
        // seckill adapters, which load the stored value directly.
        ImageLoader.load(holder.image, ImageUrls.thumbnail(goods.getMainThumbnail()));
        holder.title.setText(goods.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(goods.getPrice()));
        // The format resource takes two arguments in this order: stock first, then the sold count.
        holder.stock.setText(holder.stock.getResources().getString(R.string.goods_mgr_stock_format,
                goods.getStock(), goods.getSoldCount()));

        // For example, soldType 0 and soldStatus 0 show edit, sold-out and share and hide putaway
        // and delete; soldType 1 and soldStatus 1 show only putaway and delete.
        boolean onSale = soldStatus == 0;
        holder.edit.setVisibility(soldType == 0 ? View.VISIBLE : View.GONE);
        holder.soldOut.setVisibility(onSale ? View.VISIBLE : View.GONE);
        holder.share.setVisibility(onSale ? View.VISIBLE : View.GONE);
        holder.putaway.setVisibility(onSale ? View.GONE : View.VISIBLE);
        holder.delete.setVisibility(onSale ? View.GONE : View.VISIBLE);

        // Listeners are set again on every bind, so a recycled row reports the Goods it now shows
        // rather than the one it was created for; goods is final so the anonymous classes can
        // capture it.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptGoodsEdit(goods);
            }
        });
        holder.soldOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptGoodsSoldOut(goods);
            }
        });
        holder.putaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptPutaway(goods);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptGoodsDelete(goods);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptGoodsShare(goods);
            }
        });
    }

    /**
     * ButterKnife fills these fields by id; a required binding throws if the layout lacks one of
     * the nine views.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_stock)
        TextView stock;
        @BindView(R.id.tv_edit)
        TextView edit;
        @BindView(R.id.tv_sold_out)
        TextView soldOut;
        @BindView(R.id.tv_putaway)
        TextView putaway;
        @BindView(R.id.tv_delete)
        TextView delete;
        @BindView(R.id.tv_share)
        TextView share;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
