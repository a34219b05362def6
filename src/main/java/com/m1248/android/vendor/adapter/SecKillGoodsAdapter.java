/*
 * Shows seckill goods one per row. addData first flattens the server's per-event groups through
 * SecKillInfoAdapter.rowsOf, so every stored item is a SecKillInfoV2; newViewHolder delegates to
 * createViewHolder, and onBindItem casts and calls bindGoods.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.SecKillInfoV2;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.util.ScreenUtils;

import java.util.List;

/**
 * Cells of the seckill goods picker: product, seckill and original price, quantity and the event
 * of one seckill goods. The server sends the goods in groups (one GetBaseListResultV2 per event);
 * they are listed one goods a row.
 */
public class SecKillGoodsAdapter extends BaseListAdapter {

    @Override
    public void addData(List list) {
        // Each element must be a GetBaseListResultV2; rows are appended in group order. For
        // example, groups [a,b], one with null rows, and [c] give the rows a, b, c, and a null
        // list adds nothing.
        super.addData(SecKillInfoAdapter.rowsOf(list));
    }

    @Override
    public void onBindItem(int position, BaseListAdapter.BaseViewHolder holder, int section, Object item) {
        // Safe to cast only because addData already flattened the groups into SecKillInfoV2 rows.
        bindGoods(position, (ViewHolder) holder, section, (SecKillInfoV2) item);
    }

    @Override
    public BaseListAdapter.BaseViewHolder newViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return createViewHolder(viewType, index, viewGroup);
    }

    public void bindGoods(int position, ViewHolder holder, int section, SecKillInfoV2 goods) {
        ImageLoader.load(holder.image, goods.getProductMainThumbnail());
        holder.title.setText(goods.getProductTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(goods.getSeckillPrice()));
        // The SKU price is shown as the original price and struck through on every bind.
        holder.orgPrice.setText(PriceFormatter.formatWithYuan(goods.getSkuPrice()));
        ScreenUtils.setStrikeThrough(holder.orgPrice);
        // The limit format takes one argument: the total limit quantity of the seckill.
        holder.count.setText(holder.count.getResources().getString(R.string.pickers_limit_format,
                goods.getSeckillLimitAllQuantity()));
        // Without event info, setText(null) leaves the event name empty rather than keeping a
        // recycled value.
        holder.name.setText(goods.getInfo() != null ? goods.getInfo().getName() : null);
    }

    /**
     * Public helper that newViewHolder calls; every cell uses the same layout whatever the
     * viewType.
     */
    public ViewHolder createViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return new ViewHolder(inflate(viewGroup, R.layout.list_cell_select_seckill_goods), viewType);
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_org_price)
        TextView orgPrice;
        @BindView(R.id.tv_count)
        TextView count;
        @BindView(R.id.tv_name)
        TextView name;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
