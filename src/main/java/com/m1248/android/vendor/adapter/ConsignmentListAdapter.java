/*
 * Fills rows of goods that the vendor can set up or stop consigning; BaseListAdapter creates and
 * binds holders through the two overrides. Goods with more than one SKU get one inflated spec line
 * per SKU, collapsed after the first four; the expanded flag is kept on the Goods item, so it
 * survives rebinding. Other goods show a single price line instead. The action button either
 * cancels or opens consignment settings, depending on isPartnerProduct, and forwards the item to
 * the listener.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;

import java.util.List;

public class ConsignmentListAdapter extends BaseListAdapter {

    public interface ConsignmentActionListener {
        void onCancelConsignment(Goods goods);

        void onSetConsignment(Goods goods);
    }

    /**
     * May be null; both button handlers check it before forwarding.
     */
    private ConsignmentActionListener listener;

    public ConsignmentListAdapter(ConsignmentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindItem(int position, BaseViewHolder holder, int itemViewType, Object data) {
        bindHolder(position, (ViewHolder) holder, itemViewType, (Goods) data);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(int position, int viewType, ViewGroup parent) {
        return createViewHolder(position, viewType, parent);
    }

    public void bindHolder(int position, ViewHolder holder, int itemViewType, final Goods goods) {
        ImageLoader.load(holder.image, ImageUrls.getThumbnailUrl(goods.getMainThumbnail()));
        holder.title.setText(goods.getTitle());
        List<SkuSpec> skus = goods.getSkuList();
        // A recycled row may still hold spec lines from another item, so they are removed before
        // any are added.
        holder.lySpecContainer.removeAllViews();
        // The spec-line layout is used only for two or more SKUs; zero, one or null SKUs take the
        // single-price branch.
        if (skus != null && skus.size() > 1) {
            int i = 0;
            for (SkuSpec sku : skus) {
                // Inflated with no parent; the layout params are supplied when the line is added
                // below.
                View view = getInflater(holder.lySpecContainer.getContext()).inflate(R.layout.item_multi_spec_consignment, null);
                TextView orgPrice = (TextView) view.findViewById(R.id.tv_org_price);
                TextView spec = (TextView) view.findViewById(R.id.tv_spec);
                TextView price = (TextView) view.findViewById(R.id.tv_earn_price);
                ImageView what = (ImageView) view.findViewById(R.id.iv_what);
                // The spec text is the SKU's spec description with "/" appended, placed before its
                // prices.
                spec.setText(goods.getSpecInfo(sku.getSkuSpecs(), true) + "/");
                orgPrice.setText(PriceFormatter.formatWithYuan(sku.getSkuPrice()));
                price.setText(PriceFormatter.formatWithYuan(sku.getProxyPrice()));
                // A proxy price of zero or less hides the earn price and shows the what icon in
                // its place.
                if (sku.getProxyPrice() <= 0) {
                    what.setVisibility(View.VISIBLE);
                    price.setVisibility(View.GONE);
                } else {
                    what.setVisibility(View.GONE);
                    price.setVisibility(View.VISIBLE);
                }
                holder.lySpecContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i > 3) {
                    view.setVisibility(goods.isExpanded() ? View.VISIBLE : View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                i++;
            }
            holder.lyPrice.setVisibility(View.GONE);
            holder.lyConsignmentPrice.setVisibility(View.GONE);
            holder.lySpecContainer.setVisibility(View.VISIBLE);
            // The toggle appears only when there are more than four lines to hide, reading "收起"
            // when expanded and "查看全部" otherwise.
            if (skus.size() > 4) {
                holder.expand.setText(goods.isExpanded() ? "收起" : "查看全部");
                holder.expand.setVisibility(View.VISIBLE);
            } else {
                holder.expand.setVisibility(View.GONE);
            }
            // Flips the flag on the item and refreshes the whole list, so the next bind rebuilds
            // the lines with the new visibility.
            holder.expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goods.setExpanded(!goods.isExpanded());
                    notifyDataSetChanged();
                }
            });
        } else {
            // INVISIBLE keeps the container's layout space while hiding it.
            holder.lySpecContainer.setVisibility(View.INVISIBLE);
            // With one SKU, its SKU price and proxy price are used; with none, the goods price is
            // used and the proxy price stays 0, which hides the consignment price line.
            int proxyPrice = 0;
            int price = 0;
            if (skus != null && skus.size() > 0) {
                proxyPrice = skus.get(0).getProxyPrice();
                price = skus.get(0).getSkuPrice();
            } else {
                price = goods.getPrice();
            }
            holder.lyPrice.setVisibility(View.VISIBLE);
            holder.price.setText(PriceFormatter.formatWithYuan(price));
            if (proxyPrice > 0) {
                holder.lyConsignmentPrice.setVisibility(View.VISIBLE);
                holder.consignmentPrice.setText(PriceFormatter.formatWithYuan(proxyPrice));
            } else {
                holder.lyConsignmentPrice.setVisibility(View.GONE);
            }
            holder.expand.setVisibility(View.GONE);
        }
        // Partner products get a gray "不再代销" button that calls onCancelConsignment; other goods
        // get a red "代销设置" button that calls onSetConsignment.
        if (goods.isPartnerProduct()) {
            holder.opt.setText("不再代销");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.text_light));
            holder.opt.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelConsignment(goods);
                    }
                }
            });
        } else {
            holder.opt.setText("代销设置");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.white));
            holder.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSetConsignment(goods);
                    }
                }
            });
        }
    }

    public ViewHolder createViewHolder(int position, int viewType, ViewGroup parent) {
        // Passes 1 as the holder's position argument for every row.
        return new ViewHolder(inflate(parent, R.layout.list_cell_consignment), 1);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.ly_consignment_price)
        View lyConsignmentPrice;
        @BindView(R.id.tv_consignment_price)
        TextView consignmentPrice;
        @BindView(R.id.ly_price)
        View lyPrice;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_opt)
        TextView opt;
        @BindView(R.id.ly_spec_container)
        LinearLayout lySpecContainer;
        @BindView(R.id.tv_expand)
        TextView expand;

        public ViewHolder(View itemView, int position) {
            super(itemView, position);
        }
    }
}
