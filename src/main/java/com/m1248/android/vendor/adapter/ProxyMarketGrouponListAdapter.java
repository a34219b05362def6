/*
 * Lists agent groupon offers in the same cell layout as the group-buy list. Each AgentGroupBuy
 * sets an image height from its cached aspect ratio, prices, a reward figure and an add or remove
 * button whose clicks go to the GrouponShopListener from the constructor. The ratio is computed
 * once per item and stored on it. Only the limit count text differs from
 * ProxyMarketGroupBuyListAdapter: it shows a total quantity, not a member count.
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
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.utils.ScreenUtils;

public class ProxyMarketGrouponListAdapter extends BaseListAdapter {

    /**
     * Gets the add and remove clicks. It may be null, and then the button does nothing.
     */
    private GrouponShopListener listener;

    public ProxyMarketGrouponListAdapter(GrouponShopListener listener) {
        this.listener = listener;
    }

    /**
     * Resets every view another item could have changed, so a reused holder shows nothing stale.
     * groupBuy is captured by the click handlers, so it must stay effectively final.
     */
    public void bindGroupBuy(int type, ProxyMarketGrouponListAdapter.ViewHolder viewHolder, int position, AgentGroupBuy groupBuy) {
        viewHolder.title.setText(groupBuy.getName());
        viewHolder.desc.setText(groupBuy.getDescription());
        // Treated as height divided by width. 1.0 gives a square image.
        float imageRatio = 1.0f;
        if (groupBuy != null) {
            // A stored ratio above zero is reused. Otherwise getImageRatio derives one from the
            // image, falling back to 1.0, and saves it on the item, so zero or negative results
            // are recomputed on each bind.
            if (groupBuy.getLocalImageRatio() > 0) {
                imageRatio = groupBuy.getLocalImageRatio();
            } else {
                imageRatio = ImageUrls.getImageRatio(groupBuy.getImage(), 1.0f);
                groupBuy.setLocalImageRatio(imageRatio);
            }
        }
        // The cast requires the image's parent to be a RelativeLayout. Example: ratio 0.5 on a
        // 720-pixel-wide screen sets a height of 360.
        ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
        ((RelativeLayout.LayoutParams) params).height = (int) (imageRatio *
                ScreenUtils.getScreenWidth());
        viewHolder.image.setLayoutParams(params);
        // Requests the image at the view's size, for example 720 by 360 with the numbers above.
        String image = ImageUrls.getSizedUrl(groupBuy.getImage(), ScreenUtils.getScreenWidth(),
                params.height);
        ImageLoader.load(viewHolder.image, image);
        viewHolder.price.setText(PriceFormatter.formatWithYuan(groupBuy.getPrice()));
        viewHolder.orgPrice.setText(PriceFormatter.formatWithYuan(groupBuy.getSkuPrice()));
        // Strikes through the original SKU price.
        ScreenUtils.setStrikeThrough(viewHolder.orgPrice);
        // The tag is visible only for open type 20 and hidden otherwise, so a reused cell never
        // keeps it by mistake.
        viewHolder.tag.setVisibility(groupBuy.getOpenType() == 20 ? View.VISIBLE :
                View.GONE);
        // Without a partner product both bounds are zero, so the equal-bounds label is used.
        int min = groupBuy.getPartnerProduct() == null ? 0 : groupBuy.getPartnerProduct().getAgentRewardMin();
        int max = groupBuy.getPartnerProduct() == null ? 0 : groupBuy.getPartnerProduct().getAgentRewardMax();
        // Both branches display the maximum reward, and only the label changes. Bounds 300 and 300
        // get the single-value label, while 300 and 900 get the range label with 900 shown.
        if (max == min) {
            viewHolder.priceLb.setText("能赚:");
            viewHolder.earn.setText(PriceFormatter.formatWithYuan(max));
        } else {
            viewHolder.priceLb.setText("最多能赚:");
            viewHolder.earn.setText(PriceFormatter.formatWithYuan(max));
        }
        // Shows the total buy quantity limit followed by a fixed suffix, not the member count
        // shown by the group-buy list.
        viewHolder.limitCount.setText(groupBuy.getLimitTotalBuyQuantity() + "件团");
        // Added means there is a partner product with an agent product whose status is not
        // STATUS_REMOVED. Any missing link, or a removed status, shows the add button.
        if (groupBuy.getPartnerProduct() != null &&
                groupBuy.getPartnerProduct().getAgentProduct() != null
                && groupBuy.getPartnerProduct().getAgentProduct().getStatus() !=
                AgentGroupBuy.STATUS_REMOVED) {//已经添加
            viewHolder.opt.setText("已添加");
            viewHolder.opt.setTextColor(viewHolder.opt.getResources().getColor(R.color
                    .main_red));
            viewHolder.opt.setBackgroundResource(R.drawable.btn_red_round_border_small_selector);
            // Overwrites the handler from an earlier bind. listener is checked only when the click
            // happens.
            viewHolder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickRemoveFromShop(groupBuy);
                    }
                }
            });
        } else {
            viewHolder.opt.setText("添加到店铺");
            viewHolder.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
            viewHolder.opt.setTextColor(viewHolder.opt.getResources().getColor(R.color
                    .white));
            viewHolder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickAddToShop(groupBuy);
                    }
                }
            });
        }
        // The title colour and the visibilities below are set on every bind, so reused cells start
        // from the same state.
        viewHolder.title.setTextColor(viewHolder.title.getResources().getColor(R.color
                .text_light));
        viewHolder.imageStatusTip.setVisibility(View.GONE);
        viewHolder.priceLb.setVisibility(View.VISIBLE);
        viewHolder.earn.setVisibility(View.VISIBLE);
        viewHolder.unit.setVisibility(View.VISIBLE);
        viewHolder.opts.setVisibility(View.VISIBLE);
        viewHolder.statusTip.setVisibility(View.GONE);
    }

    @Override
    public BaseListAdapter.BaseViewHolder createViewHolder(int type, int position, ViewGroup parent) {
        return newViewHolder(type, position, parent);
    }

    @Override
    public void bindViewHolder(int type, BaseListAdapter.BaseViewHolder viewHolder, int position, Object item) {
        AgentGroupBuy groupBuy = (AgentGroupBuy) item;
        bindGroupBuy(type, (ViewHolder) viewHolder, position, groupBuy);
    }

    public ViewHolder newViewHolder(int type, int position, ViewGroup parent) {
        // The requested type is handed on to the holder.
        return new ViewHolder(inflate(parent, R.layout.list_cell_proxy_market_groupbuy),
                type);
    }

    /**
     * Its fields are filled by ProxyMarketGrouponListAdapter$ViewHolder_ViewBinding from the same
     * ids. Four are plain View because only their visibility changes.
     */
    static class ViewHolder extends BaseListAdapter.BaseViewHolder {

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

        public ViewHolder(View view, int type) {
            super(view, type);
        }
    }

    /**
     * Implemented by the owner of the list to handle the button. Each call gets the item that was
     * bound when the handler was set.
     */
    public interface GrouponShopListener {
        void onClickAddToShop(AgentGroupBuy groupBuy);

        void onClickRemoveFromShop(AgentGroupBuy groupBuy);
    }
}
