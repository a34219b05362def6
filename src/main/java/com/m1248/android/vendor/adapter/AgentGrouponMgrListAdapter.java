/*
 * Fills list rows for an agent's group-buy items; BaseListAdapter calls onCreateItemHolder and
 * onBindItem, which forward to createViewHolder and bindHolder. bindHolder sizes the image from a
 * cached aspect ratio and the screen width, formats the prices and the reward, and wires the share
 * button and the option popup to the OptListener. It then switches the row between a normal layout
 * and a status-tip layout based on the product state. A single optDialog field is shared by all
 * rows, so a second tap while a popup is showing is ignored.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.view.GroupBuyingMgrOptDialog;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.utils.LogUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

public class AgentGrouponMgrListAdapter extends BaseListAdapter {
    /**
     * May be null; every callback below checks it before forwarding.
     */
    private OptListener listener;
    /**
     * Passed with the tapped row's opt view to GroupBuyingMgrOptDialog.show each time the popup
     * opens.
     */
    private final View parentView;
    /**
     * Holds only the most recently opened popup, whichever row opened it; replaced on each tap
     * that is not ignored.
     */
    private GroupBuyingMgrOptDialog optDialog;

    /**
     * holder must come from createViewHolder and data must be an AgentGroupBuy, or the casts throw
     * ClassCastException.
     */
    @Override
    public void onBindItem(int position, BaseViewHolder holder, int itemViewType, Object data) {
        bindHolder(position, (ViewHolder) holder, itemViewType, (AgentGroupBuy) data);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(int position, int viewType, ViewGroup parent) {
        return createViewHolder(position, viewType, parent);
    }

    /**
     * Receives the item whose share button or popup entry was tapped.
     */
    public interface OptListener {
        void onOptDelete(AgentGroupBuy groupBuy);

        void onOptShare(AgentGroupBuy groupBuy);
    }

    public AgentGrouponMgrListAdapter(View parentView, OptListener listener) {
        this.parentView = parentView;
        this.listener = listener;
    }


    /**
     * Every view touched here is set on each call, because a recycled holder still shows the
     * previous item's state.
     */
    public void bindHolder(int position, final ViewHolder holder, int itemViewType, final AgentGroupBuy groupBuy) {
        holder.title.setText(groupBuy.getName());
        holder.desc.setText(groupBuy.getDescription());
        // ratio is height over width. A positive value cached on the item is reused; otherwise it
        // is derived from the image URL, with 1.0f passed as the default, and stored so later
        // binds skip that work.
        float ratio = 1.0f;
        if (groupBuy != null) {
            if (groupBuy.getLocalImageRatio() > 0) {
                ratio = groupBuy.getLocalImageRatio();
            } else {
                ratio = ImageUrls.getImageRatio(groupBuy.getImage(), 1.0f);
                groupBuy.setLocalImageRatio(ratio);
            }
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // Example: ratio 0.75 on a 1080 px wide screen gives an image height of 810 px.
        lp.height = (int) (ratio * ScreenUtils.getScreenWidth());
        holder.image.setLayoutParams(lp);
        // The status tip overlay gets the same height as the image so that it covers it exactly.
        RelativeLayout.LayoutParams statusTipParams = (RelativeLayout.LayoutParams) holder.imgStatusTip.getLayoutParams();
        statusTipParams.height = lp.height;
        holder.imgStatusTip.setLayoutParams(statusTipParams);
        // Requests the image already resized to the displayed width and computed height.
        final String imageUrl = ImageUrls.getResizedImageUrl(groupBuy.getImage(), ScreenUtils.getScreenWidth(), lp.height);
        ImageLoader.load(holder.image, imageUrl);
        holder.orgPrice.setText(PriceFormatter.formatWithYuan(groupBuy.getSkuPrice()));
        // The SKU price is shown as the original price and struck through; price is the group-buy
        // price.
        ScreenUtils.setStrikeThrough(holder.orgPrice);
        holder.price.setText(PriceFormatter.formatWithYuan(groupBuy.getPrice()));
        // The tag is shown only for open type 20.
        holder.tag.setVisibility(groupBuy.getOpenType() == 20 ? View.VISIBLE : View.GONE);
        // Both stay 0 when there is no partner shop product, so the row then shows "能赚:" with 0
        // formatted.
        int min = 0;
        int max = 0;
        // the partner shop product may be missing, see the status check below
        if (groupBuy.getPartnerShopProduct() != null) {
            min = groupBuy.getPartnerShopProduct().getAgentRewardMin();
            max = groupBuy.getPartnerShopProduct().getAgentRewardMax();
        }
        // Either branch shows max; only the label differs. Example: min 100, max 300 gives "最多能赚:"
        // with 300, while min and max both 200 give "能赚:" with 200.
        if (max == min) {
            holder.priceLb.setText("能赚:");
            holder.earn.setText(PriceFormatter.formatWithYuan(max));
        } else {
            holder.priceLb.setText("最多能赚:");
            holder.earn.setText(PriceFormatter.formatWithYuan(max));
        }
        holder.limitCount.setText(groupBuy.getLimitTotalBuyQuantity() + "件团");
        // Listeners are set again on every bind, so each click reaches the item currently bound to
        // this recycled row.
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptShare(groupBuy);
                }
            }
        });
        // Tapping the option area opens a popup whose delete and share entries forward to the
        // listener with this row's item.
        holder.rlOpt.setOnClickListener(new View.OnClickListener() {
            private static final String TAG = "Adapter";

            @Override
            public void onClick(View v) {
                // Ignores the tap while the last popup opened, from any row, is still showing, so
                // two popups never stack.
                if (optDialog != null && optDialog.isShowing()) {
                    LogUtils.debug(TAG, "last dialog is showing..");
                    return;
                }
                optDialog = new GroupBuyingMgrOptDialog(v.getContext(), new GroupBuyingMgrOptDialog.OptClickListener() {
                    @Override
                    public void onClickDelete() {
                        if (listener != null) {
                            listener.onOptDelete(groupBuy);
                        }
                    }

                    @Override
                    public void onClickShare() {
                        if (listener != null) {
                            listener.onOptShare(groupBuy);
                        }
                    }
                });
                // The dismiss listener does nothing; the showing check above is what decides
                // whether a new popup may open.
                optDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                optDialog.show(parentView, holder.opt);
            }
        });
        // The item counts as unavailable when its product status is 20 or 30, or when its partner
        // shop product exists and its valid flag is not 10. In that case options, reward, unit,
        // label and count are hidden and both status tips are shown; the else branch reverses each
        // of these.
        if (groupBuy.getProductStatus() == 20 || groupBuy.getProductStatus() == 30 || (groupBuy.getPartnerShopProduct() != null && groupBuy.getPartnerShopProduct().getValid() != 10)) {
            holder.lyOpts.setVisibility(View.GONE);
            holder.earn.setVisibility(View.GONE);
            holder.unit.setVisibility(View.GONE);
            holder.priceLb.setVisibility(View.GONE);
            holder.imgStatusTip.setVisibility(View.VISIBLE);
            holder.statusTip.setVisibility(View.VISIBLE);
            holder.lyCount.setVisibility(View.GONE);
        } else {
            holder.lyOpts.setVisibility(View.VISIBLE);
            holder.earn.setVisibility(View.VISIBLE);
            holder.unit.setVisibility(View.VISIBLE);
            holder.priceLb.setVisibility(View.VISIBLE);
            holder.imgStatusTip.setVisibility(View.GONE);
            holder.statusTip.setVisibility(View.GONE);
            holder.lyCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the image height to the screen width, a square, before the first bind; bindHolder then
     * replaces it with the item's own ratio.
     */
    public ViewHolder createViewHolder(int position, int viewType, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder(inflate(parent, R.layout.list_cell_agent_groupbuy_mgr), position);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        lp.height = (int) (ScreenUtils.getScreenWidth() * 1.0f);
        holder.image.setLayoutParams(lp);
        return holder;
    }

    /**
     * Each field is filled from its R.id by the ViewBinding class and cleared again by its unbind.
     */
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
        @BindView(R.id.tv_org_price)
        TextView orgPrice;
        @BindView(R.id.tv_price_lb)
        TextView priceLb;
        @BindView(R.id.tv_price_unit)
        View unit;
        @BindView(R.id.tv_limit_count)
        TextView limitCount;
        @BindView(R.id.iv_opt)
        View opt;
        @BindView(R.id.rl_opt)
        View rlOpt;
        @BindView(R.id.lt_opts)
        View lyOpts;

        @BindView(R.id.tv_image_status_tip)
        TextView imgStatusTip;
        @BindView(R.id.tv_status_tip)
        TextView statusTip;
        @BindView(R.id.ly_count)
        View lyCount;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public ViewHolder(View itemView, int position) {
            super(itemView, position);
        }
    }

}
