/*
 * Lists proxy goods in a RecyclerView with an image, title, price, an add-or-remove button and the
 * earning per spec. Goods with more than one spec get a child row per spec inside a container, and
 * rows after the fourth stay hidden until the item is expanded. Goods with one spec or none show a
 * single earning line instead. The expanded flag lives on each ProxyGoods item, and toggling it
 * rebinds the whole list. Button clicks go to the ProxyGoodsActionListener given at construction.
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
import com.m1248.android.vendor.model.ProxyGoods;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.SpecNameFormatter;
import com.tonlin.common.base.RecyclerBaseAdapter;

import java.util.List;

public class DiscoverShopProxyGoodsListAdapter extends RecyclerBaseAdapter<DiscoverShopProxyGoodsListAdapter.ViewHolder,ProxyGoods> {
    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_consignment_price)
        TextView conPrice;
        @BindView(R.id.tv_consignment_price_lb)
        TextView conPriceLb;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_opt)
        TextView opt;
        @BindView(R.id.ly_spec_container)
        LinearLayout lySpecContainer;
        @BindView(R.id.tv_expand)
        TextView expand;
        public ViewHolder(int viewType, View itemView) {
            super(viewType, itemView);
        }
    }
    /**
     * Receiver of put-away and delete clicks. When it is null, the button does nothing.
     */
    private ProxyGoodsActionListener mDelegate;

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows, with view type 1.
        return new ViewHolder(1, getConvertView(parent, R.layout.list_cell_proxy_goods_putaway));
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, final int position, final ProxyGoods goods) {
        ImageLoader.load(holder.image, ImageUrls.getPlainUrl(goods.getImage()));
        holder.title.setText(goods.getTitle());
        holder.price.setText(PriceFormatter.formatWithYuan(goods.getPrice()));
        // The shelf flag picks the button. Items already added show the grey bordered style and
        // report delete; others show the red style and report put-away.
        if (goods.isHasOnShelves()) {
            //已添加
            holder.opt.setText("已添加");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.text_light));
            holder.opt.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
            // Replaced on each bind so that a recycled holder reports the goods bound now, not an
            // earlier item.
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null) {
                        mDelegate.onDeleteProxy(goods);
                    }
                }
            });
        } else {
            holder.opt.setText("添加到店铺");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.white));
            holder.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onPutaway(goods);
                    }
                }
            });
        }
        // Shop agent users see the plain label and others see the up-to label. The same choice is
        // repeated for each spec row below.
        if (goods.isShopAgentUser()) {
            holder.conPriceLb.setText("能赚：");
        } else {
            holder.conPriceLb.setText("最多能赚：");
        }
        List<SkuSpec> skuSpecs = goods.getSkuSpecs();
        // With no spec list, the earning line, the spec rows and the expand toggle are all hidden.
        if (skuSpecs == null) {
            holder.conPriceLb.setVisibility(View.GONE);
            holder.conPrice.setVisibility(View.GONE);
            holder.lySpecContainer.setVisibility(View.GONE);
            holder.expand.setVisibility(View.GONE);
        } else {

            // Only two or more specs build the per-spec list. A list with one spec or none takes
            // the single-line branch.
            if (skuSpecs.size() > 1) {
                holder.conPriceLb.setVisibility(View.GONE);
                holder.conPrice.setVisibility(View.GONE);
                // The holder is reused, so child rows from the previous bind are removed before
                // new ones are added.
                holder.lySpecContainer.removeAllViews();
                int index = 0;
                for (SkuSpec skuSpec : skuSpecs) {
                    // Inflated without a parent, so the row gets its layout params when it is
                    // added below.
                    View itemView = getLayoutInflater(holder.lySpecContainer.getContext()).inflate(R.layout.item_multi_spec_goods_extra, null);
                    TextView priceText = (TextView) itemView.findViewById(R.id.tv_price);
                    TextView earnLb = (TextView) itemView.findViewById(R.id.tv_earn_lb);
                    (((TextView) itemView.findViewById(R.id.tv_spec))).setText(SpecNameFormatter.format(skuSpec.getSkuSpecsName(), true) + "/" +
                            PriceFormatter.formatWithYuan(skuSpec.getPrice() > 0 ? skuSpec.getPrice() : skuSpec.getSkuPrice()));
                    // Consignment goods show each spec's partner shop reward as a bare price.
                    // Other channels use getAgentPrice, which wraps the amount in the earning
                    // string.
                    priceText.setText(goods.getChannel() == ProxyGoods.CHANNEL_CONSIGNMENT ?
                            PriceFormatter.formatWithYuan(skuSpec.getPartnerShopReward()) : getAgentPrice(priceText.getContext(), goods, skuSpec));
                    if (goods.isShopAgentUser()) {
                        earnLb.setText("能赚：");
                    } else {
                        earnLb.setText("最多能赚：");
                    }
                    // Each spec row fills the container's width and wraps its content's height.
                    holder.lySpecContainer.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // only the first four specs stay visible while collapsed
                    if (index > 3) {
                        // Rows at index 4 and later follow the item's expanded flag. For example,
                        // with 6 specs, rows 0 to 3 always show, and rows 4 and 5 show only when
                        // expanded.
                        itemView.setVisibility(goods.isExpanded() ? View.VISIBLE : View.GONE);
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                    }
                    index++;
                }

                holder.lySpecContainer.setVisibility(View.VISIBLE);
                // The toggle appears only when some row can be hidden, that is, with five or more
                // specs. Its text follows the expanded flag.
                if (skuSpecs.size() > 4) {
                    holder.expand.setText(goods.isExpanded() ? "收起" : "查看全部");
                    holder.expand.setVisibility(View.VISIBLE);
                } else {
                    holder.expand.setVisibility(View.GONE);
                }
                // Set even when the toggle is hidden.
                holder.expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the item and rebinds every row, so the visibilities
                        // and toggle text above are recomputed from the new value.
                        goods.setExpanded(!goods.isExpanded());
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.lySpecContainer.setVisibility(View.GONE);
                holder.conPriceLb.setVisibility(View.VISIBLE);
                holder.conPrice.setVisibility(View.VISIBLE);
                //重新设置一下价格
                String conPriceStr = "";
                // The list is non-null here. An empty list falls through to the zero amount below.
                if (goods.getSkuSpecs() != null && goods.getSkuSpecs().size() > 0) {
                    if (goods.getChannel() == ProxyGoods.CHANNEL_CONSIGNMENT) {
                        // The consignment earning uses the first spec's partner shop reward inside
                        // the earning format string.
                        conPriceStr = holder.conPrice.getResources().getString(R.string.partner_earn_price_format, PriceFormatter.formatWithYuan(goods.getSkuSpecs().get(0).getPartnerShopReward()));
                    } else {
                        conPriceStr = getAgentPrice(holder.conPrice.getContext(), goods, goods.getSkuSpecs().get(0));
                    }
                } else {
                    // An empty spec list shows a zero amount.
                    conPriceStr = PriceFormatter.formatAmount(0.0);
                }
                holder.conPrice.setText(conPriceStr);
                holder.expand.setVisibility(View.GONE);
            }
            // Hands the row and its position to the base adapter's item-click handling.
            notifyItemClick(holder.itemView, position);
        }
    }

    /**
     * The delegate may be null, in which case button clicks are ignored.
     */
    public DiscoverShopProxyGoodsListAdapter(ProxyGoodsActionListener delegate) {
        mDelegate = delegate;
    }

    /**
     * Builds the earning text for non-consignment goods. A shop agent user sees the spec's total
     * reward and others see its maximum reward, both inserted into the same earning format string.
     */
    private String getAgentPrice(Context context, ProxyGoods goods, SkuSpec skuSpec) {
        String price = "";
        if (goods.isShopAgentUser()) {
            price = context.getResources().getString(R.string.partner_earn_price_format, PriceFormatter.formatWithYuan(skuSpec.getTotalSkuReward()));

        } else {
            price = context.getResources().getString(R.string.partner_earn_price_format, PriceFormatter.formatWithYuan(skuSpec.getSkuRewardMax()));
        }
        return price;
    }

    /**
     * Button callbacks: onPutaway for items not on the shelf, and onDeleteProxy for items already
     * on it.
     */
    public interface ProxyGoodsActionListener {
        void onPutaway(ProxyGoods proxyGoods);

        void onDeleteProxy(ProxyGoods proxyGoods);
    }
}
