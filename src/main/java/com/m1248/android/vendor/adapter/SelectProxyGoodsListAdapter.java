/*
 * Lists proxy goods, each with a button to add it to the shop and its earnings per SKU spec.
 * createHolder and bindData forward to typed versions. The typed bindData sets the image, title,
 * price and the add button state, then chooses one of three spec layouts: nothing when the spec
 * list is null, a single earnings line for zero or one spec, or one row per spec that collapses
 * beyond four. Add clicks go to the listener given at construction, and the expand toggle flips
 * the goods' expanded flag and redraws the whole list.
 */
package com.m1248.android.vendor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.model.ProxyGoods;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.widget.SpecNameFormatter;
import com.tonlin.common.base.BaseAdapter;

import java.util.List;

public class SelectProxyGoodsListAdapter extends BaseAdapter<ProxyGoods> {

    /**
     * Receives row actions; the add button reports the row's goods through onPutaway.
     */
    public interface ProxyGoodsListener {
        void onDeleteProxy(ProxyGoods proxyGoods);

        void onPutaway(ProxyGoods proxyGoods);
    }

    /**
     * May be null; the click handler checks it before calling.
     */
    private ProxyGoodsListener listener;

    public SelectProxyGoodsListAdapter(ProxyGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createHolder(int viewType, int position, ViewGroup parent) {
        return createViewHolder(viewType, position, parent);
    }

    @Override
    public void bindData(int position, BaseViewHolder holder, int viewType, ProxyGoods item) {
        // The cast selects the typed overload, so this does not call itself again.
        bindData(position, (ViewHolder) holder, viewType, item);
    }

    public void bindData(int position, ViewHolder holder, int viewType, final ProxyGoods goods) {
        ImageLoader.load(holder.image, ImageUrls.getImageUrl(goods.getImage()));
        holder.title.setText(goods.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(goods.getPrice()));

        // Goods already on the shelf get a grey, non-clickable button, and the listener is cleared
        // so a reused holder keeps no handler from an earlier row.
        if (goods.isHasOnShelves()) {
            holder.opt.setText("已添加");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.text_light));
            holder.opt.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
            holder.opt.setOnClickListener(null);
            holder.opt.setClickable(false);
        } else {
            holder.opt.setText("添加到店铺");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.white));
            holder.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
            // Clickability is restored because the other branch may have switched it off on this
            // reused holder.
            holder.opt.setClickable(true);
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPutaway(goods);
                    }
                }
            });
        }
        List<SkuSpec> skuSpecs = goods.getSkuSpecs();

        // The label depends on whether the user is a shop agent: a fixed earning for agents, an
        // upper bound otherwise.
        if (goods.isShopAgentUser()) {
            holder.conPriceLb.setText("能赚：");
        } else {
            holder.conPriceLb.setText("最多能赚：");
        }
        // Only a null list hides every earnings view; an empty list falls through to the last
        // branch and shows a zero amount.
        if (skuSpecs == null) {
            holder.conPriceLb.setVisibility(View.GONE);
            holder.conPrice.setVisibility(View.GONE);
            holder.lySpecContainer.setVisibility(View.GONE);
            holder.expand.setVisibility(View.GONE);
        } else if (skuSpecs.size() > 1) {
            holder.conPriceLb.setVisibility(View.GONE);
            holder.conPrice.setVisibility(View.GONE);
            // Old spec rows are removed first, otherwise rows would pile up each time the holder
            // is rebound.
            holder.lySpecContainer.removeAllViews();
            int i = 0;
            for (SkuSpec spec : skuSpecs) {
                // The row is inflated without a parent, so its layout params come from the addView
                // call below.
                View view = getInflater(holder.lySpecContainer.getContext()).inflate(R.layout.item_multi_spec_goods_extra, null);
                TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                TextView tvSpec = (TextView) view.findViewById(R.id.tv_spec);
                TextView tvEarnLb = (TextView) view.findViewById(R.id.tv_earn_lb);
                // Uses the spec's own price when it is above zero and the SKU price otherwise;
                // with a price of 0 and a SKU price of 12.5, the SKU price is shown after the spec
                // name.
                tvSpec.setText(SpecNameFormatter.format(spec.getSkuSpecsName(), true) + "/" + PriceFormatter.formatWithYuan(spec.getPrice() > 0 ? spec.getPrice() : spec.getSkuPrice()));
                // Consignment goods show the partner shop reward; other channels use
                // earnPriceText.
                tvPrice.setText(goods.getChannel() == ProxyGoods.CHANNEL_CONSIGNMENT ? PriceFormatter.formatWithYuan(spec.getPartnerShopReward()) : earnPriceText(tvPrice.getContext(),goods,spec));
                if (goods.isShopAgentUser()) {
                    tvEarnLb.setText("能赚：");
                } else {
                    tvEarnLb.setText("最多能赚：");
                }
                holder.lySpecContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // i starts at 0, so rows 0 to 3 always show and later rows only when expanded;
                // with 6 specs, rows 4 and 5 are hidden while collapsed.
                if (i > 3) {
                    view.setVisibility(goods.isExpanded() ? View.VISIBLE : View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                i++;
            }
            holder.lySpecContainer.setVisibility(View.VISIBLE);
            // The toggle appears only for more than four specs, the case in which rows can be
            // hidden.
            if (skuSpecs.size() > 4) {
                holder.expand.setText(goods.isExpanded() ? "收起" : "查看全部");
                holder.expand.setVisibility(View.VISIBLE);
            } else {
                holder.expand.setVisibility(View.GONE);
            }
            // The expanded state lives on the goods object, not the holder, so it survives
            // rebinding; notifyDataSetChanged rebinds every row to apply it.
            holder.expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goods.setExpanded(!goods.isExpanded());
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.lySpecContainer.setVisibility(View.GONE);
            holder.conPriceLb.setVisibility(View.VISIBLE);
            holder.conPrice.setVisibility(View.VISIBLE);
            // The zero amount stays for an empty list; a single spec replaces it with that spec's
            // earnings.
            String priceStr = PriceFormatter.formatWithYuan(0.0);
            if (goods.getSkuSpecs() != null && goods.getSkuSpecs().size() > 0) {
                priceStr = goods.getChannel() == ProxyGoods.CHANNEL_CONSIGNMENT ?
                        holder.conPrice.getResources().getString(R.string.partner_earn_price_format,
                                PriceFormatter.formatWithYuan(goods.getSkuSpecs().get(0).getPartnerShopReward())) :
                        earnPriceText(holder.conPrice.getContext(),goods, goods.getSkuSpecs().get(0));
            }
            holder.conPrice.setText(priceStr);
            holder.expand.setVisibility(View.GONE);
        }
    }

    /**
     * Shop agent users see the spec's total SKU reward, others its minimum SKU reward, both
     * through the same format string.
     */
    private String earnPriceText(Context ctx, ProxyGoods goods, SkuSpec spec) {
        if (goods.isShopAgentUser()) {
            return ctx.getResources().getString(R.string.partner_earn_price_format,
                    PriceFormatter.formatWithYuan(spec.getTotalSkuReward()));
        } else {
            return ctx.getResources().getString(R.string.partner_earn_price_format,
                    PriceFormatter.formatWithYuan(spec.getSkuRewardMin()));
        }
    }

    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Always passes type 1 to the holder, whatever viewType was requested.
        return new ViewHolder(inflate(parent, R.layout.list_cell_proxy_goods_putaway), 1);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_consignment_price)
        TextView conPrice;//可赚
        @BindView(R.id.tv_consignment_price_lb)
        TextView conPriceLb;//可赚标签
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_opt)
        TextView opt;
        @BindView(R.id.ly_spec_container)
        LinearLayout lySpecContainer;
        @BindView(R.id.tv_expand)
        TextView expand;

        public ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }
}
