/*
 * Fills list rows that show a partner shop with a horizontal strip of its products. bindProxy
 * writes the shop header, then rebuilds the strip from the proxy's partner product list plus one
 * trailing "view all" cell, each cell two fifths of the screen wide. Product cells report clicks
 * to the ProxyShopListener as go-to-goods. The trailing cell, the row itself and the hs view
 * report go-to-shop. The go-shop text instead opens DiscoverProxyShopV2Activity directly. The
 * listener is optional, and every callback checks it for null.
 */
package com.m1248.android.vendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.DiscoverProxyShopV2Activity;
import com.m1248.android.vendor.model.DiscoverProxy;
import com.m1248.android.vendor.model.ProxyGoods;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.util.ScreenUtils;

public class DiscoverProxyAdapter extends BaseListAdapter<DiscoverProxy, DiscoverProxyAdapter.ViewHolder> {
    /**
     * Receives the row's click actions. It may be null, and then those clicks do nothing; goShop
     * still navigates directly.
     */
    private ProxyShopListener listener;

    public DiscoverProxyAdapter(ProxyShopListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindProxy(int type, ViewHolder holder, int position, final DiscoverProxy proxy) {
        ImageLoader.loadCropped(holder.icon, ImageUrls.getShopLogoUrl(proxy.getShop().getLogo()), 3, R.mipmap.ic_default_shop_logo);
        holder.name.setText(proxy.getShop().getName());
        // Fills discover_proxy_shop_desc_format with the total agent product count and then the
        // last-created agent product count, in that order.
        holder.desc.setText(holder.desc.getContext().getString(R.string.discover_proxy_shop_desc_format, proxy.getTotalAgentProductCount(), proxy.getLastCreatedAgentProductCount()));
        holder.goShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverProxyShopV2Activity.goShop(v.getContext(), proxy.getShopId());
            }
        });
        // Rows are reused, so the strip is emptied before cells are added again. Without this, a
        // reused row would keep the previous shop's cells after the new ones.
        holder.container.removeAllViews();
        // count is the number of products plus one for the trailing view-all cell, so a null or
        // empty list still gives one cell. For example, three products give count 4: indices 0 to
        // 2 are products and index 3 is view all.
        int count = 1;
        if (proxy.getPartnerProductList() != null) {
            count = proxy.getPartnerProductList().size() + 1;
        }
        // On a 1080 px wide screen each cell is 432 px wide. The image area below is made square
        // with this same side.
        final int itemWidth = (int) (ScreenUtils.getScreenWidth() * 2.0F / 5.0F);
        int margin = (int) ScreenUtils.dpToPx(8.0F);
        for (int i = 0; i < count; ++i) {
            // Inflated with a null parent, so the LinearLayout params added below decide the
            // cell's width in the strip.
            View item = LayoutInflater.from(holder.container.getContext()).inflate(R.layout.item_discover_proxy_shop_item, null);
            View rlImage = item.findViewById(R.id.rl_image);
            ImageView ivImage = (ImageView) item.findViewById(R.id.iv_image);
            View viewAll = item.findViewById(R.id.tv_view_all);
            TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
            TextView tvPrice = (TextView) item.findViewById(R.id.tv_price);
            TextView tvPriceLb = (TextView) item.findViewById(R.id.tv_price_lb);
            rlImage.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
            // Every index before the last is a product cell. It hides the view-all label and is
            // filled from the product at the same index.
            if (i < count - 1) {
                viewAll.setVisibility(View.GONE);
                final ProxyGoods goods = proxy.getPartnerProductList().get(i);
                ImageLoader.load(ivImage, ImageUrls.getThumbnailUrl(goods.getImage()));
                tvTitle.setText(goods.getTitle());
                // Shop agent users see a plain "can earn" label. Others see "at most can earn",
                // because they are shown an upper bound.
                if (goods.isShopAgentUser()) {
                    tvPriceLb.setText("能赚：");
                } else {
                    tvPriceLb.setText("最多能赚：");
                }
                // Only the first SKU spec is read. Agents see its total SKU reward per piece, and
                // others see its maximum reward through formatEarnText. With no specs, the price
                // shows zero yuan per piece.
                if (goods.getSkuSpecs() != null && goods.getSkuSpecs().size() > 0) {
                    if (goods.isShopAgentUser()) {
                        tvPrice.setText(PriceFormatter.formatWithYuan(goods.getSkuSpecs().get(0).getTotalSkuReward()) + "/件");
                    } else {
                        tvPrice.setText(formatEarnText(tvPrice.getContext(), goods.getSkuSpecs().get(0)));
                    }
                } else {
                    tvPrice.setText(PriceFormatter.formatWithYuan(0.0) + "/件");
                }
                tvTitle.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPriceLb.setVisibility(View.VISIBLE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickGoGoods(proxy, goods);
                        }
                    }
                });
            } else {
                // last cell is the "view all" entry that opens the shop
                viewAll.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space of the text rows, so the view-all
                // cell lines up with the product cells.
                tvTitle.setVisibility(View.INVISIBLE);
                tvPrice.setVisibility(View.INVISIBLE);
                tvPriceLb.setVisibility(View.INVISIBLE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickGoShop(proxy);
                        }
                    }
                });
            }
            // Each cell gets the shared item width and the 8 dp right margin computed before the
            // loop, so cells are spaced evenly along the strip.
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.rightMargin = margin;
            holder.container.addView(item, childParams);
        }
        // Tapping the row body or the hs view opens the shop through the listener, just as the
        // view-all cell does.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickGoShop(proxy);
                }
            }
        });
        holder.hs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickGoShop(proxy);
                }
            }
        });
    }

    /**
     * Puts the SKU's maximum reward, formatted in yuan, into the partner_earn_price_format string.
     */
    private String formatEarnText(Context context, SkuSpec sku) {
        return context.getResources().getString(R.string.partner_earn_price_format, PriceFormatter.formatWithYuan(sku.getSkuRewardMax()));
    }

    @Override
    public ViewHolder newViewHolder(int type, int position, ViewGroup parent) {
        // Every row type inflates list_cell_discover_proxy. The type is only passed on to the
        // holder.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_discover_proxy), type);
    }

    /**
     * Holds the row views that DiscoverProxyAdapter$ViewHolder_ViewBinding assigns. container is
     * the strip that bindProxy empties and refills on each bind.
     */
    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_desc)
        TextView desc;
        @BindView(R.id.tv_go_shop)
        View goShop;
        @BindView(R.id.product_container)
        LinearLayout container;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.hs)
        View hs;

        public ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    /**
     * onClickGoShop serves the row, the hs view and the view-all cell. onClickGoGoods also
     * receives the goods of the tapped product cell.
     */
    public interface ProxyShopListener {
        void onClickGoShop(DiscoverProxy proxy);

        void onClickGoGoods(DiscoverProxy proxy, ProxyGoods goods);
    }
}
