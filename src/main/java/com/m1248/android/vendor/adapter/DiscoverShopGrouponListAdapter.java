/*
 * Shows group-buy items in a RecyclerView list, one row per AgentGroupBuy. Each row has an image
 * sized to the screen width, the prices, the possible earning, and a button that adds the item to
 * the shop or removes it. Each bind sets the row's texts, visibilities and button listener from
 * the item, so a recycled row shows the new item. The button forwards clicks to the
 * GrouponActionListener given at construction. The adapter does not change an item's added state
 * itself.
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

public class DiscoverShopGrouponListAdapter extends RecyclerBaseAdapter<DiscoverShopGrouponListAdapter.ViewHolder,AgentGroupBuy> {
    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {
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
        public ViewHolder(int viewType, View itemView) {
            super(viewType, itemView);
        }
    }
    /**
     * Receiver of add and remove clicks. When it is null, the clicks do nothing.
     */
    private GrouponActionListener callBack;
    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and passes 1 as the holder's view type.
        return new ViewHolder(1,getConvertView(parent, R.layout.list_cell_proxy_market_groupbuy));
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, final AgentGroupBuy groupBuy) {
        holder.title.setText(groupBuy.getName());
        holder.desc.setText(groupBuy.getDescription());
        // Starts at 1 and is multiplied by the screen width below to give the image height.
        float imageRatio=1;
        if (groupBuy!=null){
            // A positive ratio cached on the item is reused. Otherwise it is read from the image
            // URL and stored on the item for later binds.
            if (groupBuy.getLocalImageRatio()>0){
                imageRatio=groupBuy.getLocalImageRatio();
            }else{
                imageRatio= ImageUrls.getImageRatio(groupBuy.getImage(),1);
                groupBuy.setLocalImageRatio(imageRatio);
            }
        }
        //设置图片的高度
        RelativeLayout.LayoutParams  layoutParams= (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // For example, a ratio of 0.75 on a 1080-pixel-wide screen gives a height of 810 pixels.
        // The cast requires the image's layout params to be RelativeLayout params.
        layoutParams.height= (int) (imageRatio*ScreenUtils.getScreenWidth());
        holder.image.setLayoutParams(layoutParams);
        // Requests the image at the same width and height as the view, so the loaded picture
        // matches the computed size.
        String imageUrl=ImageUrls.getResizedUrl(groupBuy.getImage(),ScreenUtils.getScreenWidth(),layoutParams.height);


        ImageLoader.load(holder.image, imageUrl);
        holder.price.setText(PriceFormatter.formatWithYuan(groupBuy.getPrice()));
        holder.orgPrice.setText(PriceFormatter.formatWithYuan(groupBuy.getSkuPrice()));
        // The SKU price is drawn struck through next to the group-buy price.
        ScreenUtils.applyStrikeThrough(holder.orgPrice);
        // The tag shows only when the open type is exactly 20. Any other value hides it.
        holder.tag.setVisibility(groupBuy.getOpenType()==20?View.VISIBLE:View.GONE);
        // Without a partner product both bounds are 0, which takes the equal branch below and
        // shows 0 as the earning.
        int min = groupBuy.getPartnerProduct()==null?0:groupBuy.getPartnerProduct().getAgentRewardMin();
        int max = groupBuy.getPartnerProduct()==null?0:groupBuy.getPartnerProduct().getAgentRewardMax();
        // Equal bounds get the plain label and unequal ones the up-to label. In both cases the
        // amount shown is the maximum: a range of 200 to 500 shows 500 with the up-to label.
        if (max == min) {
            holder.priceLb.setText("能赚:");
            holder.earn.setText(PriceFormatter.formatWithYuan(max));
        } else {
            holder.priceLb.setText("最多能赚:");
            holder.earn.setText(PriceFormatter.formatWithYuan(max));
        }
        // Appends the fixed suffix to the total-buy quantity limit.
        holder.limitCount.setText(groupBuy.getLimitTotalBuyQuantity() + "件团");
        // The item counts as added when the partner product has an agent product whose status is
        // anything other than removed. A missing partner product or agent product counts as not
        // added.
        if (groupBuy.getPartnerProduct()!=null&&groupBuy.getPartnerProduct().getAgentProduct()!=null&&groupBuy.getPartnerProduct().getAgentProduct().getStatus()!= AgentGroupBuy.STATUS_REMOVED){
            //已添加
            holder.opt.setText("已添加");
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.main_red));
            holder.opt.setBackgroundResource(R.drawable.btn_red_round_border_small_selector);
            // The listener is replaced on every bind because holders are reused for other items.
            // groupBuy is final, so the click reports the item bound here.
            holder.opt.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (callBack!=null)
                        callBack.onClickRemoveGrouponFromShop(groupBuy);
                }
            });
        }else{
            holder.opt.setText("添加到店铺");
            holder.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
            holder.opt.setTextColor(holder.opt.getResources().getColor(R.color.white));
            holder.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack!=null)
                        callBack.onClickAddGrouponToShop(groupBuy);
                }
            });
        }
        // These views are set the same way on every bind, so a recycled row always ends with both
        // status tips hidden and the price block and buttons shown.
        holder.title.setTextColor(holder.title.getResources().getColor(R.color.text_light));
        holder.imageStatusTip.setVisibility(View.GONE);
        holder.priceLb.setVisibility(View.VISIBLE);
        holder.earn.setVisibility(View.VISIBLE);
        holder.unit.setVisibility(View.VISIBLE);
        holder.opts.setVisibility(View.VISIBLE);
        holder.statusTip.setVisibility(View.GONE);

        // Passes the row and its position to the base adapter's item-click handling.
        notifyItemClick(holder.itemView, position);
    }
    /**
     * The listener may be null, in which case clicks are ignored.
     */
    public DiscoverShopGrouponListAdapter(GrouponActionListener listener){
        this.callBack=listener;
    }

    /**
     * Callback for the row button. Which method runs depends on whether the item counted as added
     * when it was bound.
     */
    public interface GrouponActionListener{
        void onClickAddGrouponToShop(AgentGroupBuy groupBuy);
        void onClickRemoveGrouponFromShop(AgentGroupBuy groupBuy);
    }
}
