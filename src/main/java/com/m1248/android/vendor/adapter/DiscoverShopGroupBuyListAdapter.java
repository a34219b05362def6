/*
 * Shows group-buy offers in a RecyclerView list, one full-width card per AgentGroupBuy.
 * onBindNormalViewHolder sizes the image from the offer's height-to-width ratio, which is cached
 * on the item after it is first computed. It then fills the prices, earnings and member limit. It
 * sets the action button to add or remove, depending on whether the offer's partner product
 * already has an agent product that isn't removed. Button taps go to the optional
 * GroupBuyActionListener, and card clicks go through the base adapter's notifyItemClick.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.RecyclerBaseAdapter;
import com.tonlin.common.kit.util.ScreenUtils;

public class DiscoverShopGroupBuyListAdapter extends RecyclerBaseAdapter<DiscoverShopGroupBuyListAdapter.ViewHolder, AgentGroupBuy> {
    /**
     * Optional: when it is null, button taps do nothing.
     */
    private GroupBuyActionListener callBack;

    public DiscoverShopGroupBuyListAdapter(GroupBuyActionListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets view type 1 and the list_cell_proxy_market_groupbuy layout, whatever
        // viewType is.
        return new ViewHolder(1, getConvertView(parent, R.layout.list_cell_proxy_market_groupbuy));

    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, final AgentGroupBuy item) {
        holder.title.setText(item.getName());
        holder.desc.setText(item.getDescription());
        // ratio is height divided by width and defaults to 1, a square image. It is derived from
        // the image URL once and stored with setLocalImageRatio, so later binds of the same item
        // reuse it. A stored value of 0 or less counts as not yet computed.
        float ratio = 1;
        if (item != null) {
            if (item.getLocalImageRatio() > 0) {
                ratio = item.getLocalImageRatio();
            } else {
                ratio = ImageUrls.getImageRatio(item.getImage(), ratio);
                item.setLocalImageRatio(ratio);
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // For example, ratio 0.5 on a 1080 px wide screen gives a 540 px tall image.
        params.height = (int) (ratio * ScreenUtils.getScreenWidth());
        holder.image.setLayoutParams(params);
        // The image is requested at its displayed size: screen width by the computed height.
        String url = ImageUrls.getSizedImageUrl(item.getImage(), ScreenUtils.getScreenWidth(), params.height);
        ImageLoader.load(holder.image, url);
        holder.price.setText(PriceFormatter.formatWithYuan(item.getPrice()));
        holder.orgPrice.setText(PriceFormatter.formatWithYuan(item.getSkuPrice()));
        // The original SKU price is struck through and shown beside the group-buy price.
        ScreenUtils.addStrikeThrough(holder.orgPrice);
        // The tag is visible only when the open type equals 20.
        holder.tag.setVisibility(item.getOpenType() == 20 ? View.VISIBLE : View.GONE);
        // Without a partner product both rewards are 0. That takes the equal branch below and
        // shows zero earnings.
        int minEarn = item.getPartnerProduct() == null ? 0 : item.getPartnerProduct().getAgentRewardMin();
        int maxEarn = item.getPartnerProduct() == null ? 0 : item.getPartnerProduct().getAgentRewardMax();
        // Equal minimum and maximum rewards read as a fixed "can earn" amount, and different ones
        // as "at most can earn". Both branches display the maximum.
        if (maxEarn == minEarn) {
            holder.priceLb.setText("能赚:");
            holder.earn.setText(PriceFormatter.formatWithYuan(maxEarn));
        } else {
            holder.priceLb.setText("最多能赚:");
            holder.earn.setText(PriceFormatter.formatWithYuan(maxEarn));
        }
        // Appends the group-size suffix to the member limit, so 3 becomes "3人团".
        holder.limitCount.setText(item.getLimitMemberCount() + "人团");
        // The offer counts as not in the shop when there is no partner product or no agent
        // product, or when the agent product's status is STATUS_REMOVED. Then the red button
        // offers "add to shop". Otherwise it reads "added" with a bordered style, and a tap asks
        // to remove the offer.
        if (item.getPartnerProduct() == null || item.getPartnerProduct().getAgentProduct() == null || item.getPartnerProduct().getAgentProduct().getStatus() == AgentGroupBuy.STATUS_REMOVED) {
            holder.opt.setText("添加到店铺");
            holder.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.white));
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onClickAddToShop(item);
                    }
                }
            });
        } else {
            holder.opt.setText("已添加");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.main_red));
            holder.opt.setBackgroundResource(R.drawable.btn_red_round_border_small_selector);
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onClickRemoveFromShop(item);
                    }
                }
            });
        }

        // Resets the title colour, the label and earnings, and the status tips to the normal state
        // on every bind. Holders are reused, so each view is set explicitly rather than left at
        // its previous value.
        holder.title.setTextColor(holder.title.getResources().getColor(R.color.text_light));
        holder.imageStatusTip.setVisibility(View.GONE);
        holder.priceLb.setVisibility(View.VISIBLE);
        holder.earn.setVisibility(View.VISIBLE);
        holder.unit.setVisibility(View.VISIBLE);
        holder.opts.setVisibility(View.VISIBLE);
        holder.statusTip.setVisibility(View.GONE);
        // Wires the whole card's click to the base adapter's item-click handling for this
        // position.
        notifyItemClick(holder.itemView, position);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_desc)
        TextView desc;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_tag)
        TextView tag;
        @BindView(R.id.tv_earn_price)
        TextView earn;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_limit_count)
        TextView limitCount;
        @BindView(R.id.tv_opt)
        TextView opt;
        @BindView(R.id.tv_org_price)
        TextView orgPrice;
        @BindView(R.id.tv_price_lb)
        TextView priceLb;
        @BindView(R.id.tv_unit)
        View unit;
        @BindView(R.id.lt_opts)
        View opts;
        @BindView(R.id.tv_status_tip)
        View statusTip;
        @BindView(R.id.tv_image_status_tip)
        View imageStatusTip;

        public ViewHolder(int type, View itemView) {
            super(type, itemView);
        }
    }

    /**
     * The action button reports add while the offer isn't in the shop, and remove once it is.
     */
    public interface GroupBuyActionListener {
        void onClickAddToShop(AgentGroupBuy groupBuy);

        void onClickRemoveFromShop(AgentGroupBuy groupBuy);
    }
}
