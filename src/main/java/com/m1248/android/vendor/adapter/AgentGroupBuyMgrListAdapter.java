/*
 * Shows an agent's group-buy items as cards whose image height follows each item's aspect ratio,
 * with prices, earnings and team size. Share and delete actions go to the OptListener passed to
 * the constructor. A row's share text calls onOptShare directly, while its option area opens a
 * GroupBuyingMgrOptDialog, held in one field shared by all rows, whose buttons call the same
 * listener. Item status decides whether the earnings and option controls or the status tips are
 * visible.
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

public class AgentGroupBuyMgrListAdapter extends BaseListAdapter<AgentGroupBuy, AgentGroupBuyMgrListAdapter.ViewHolder> {
    private final View parentView;
    /**
     * May be null; every callback checks it before use, so with a null listener share and delete
     * clicks do nothing.
     */
    private OptListener optListener;
    /**
     * The most recently created options popup, shared by all rows and replaced on each new open.
     */
    private GroupBuyingMgrOptDialog optDialog;

    @Override
    public void bindItem(int section, final ViewHolder vh, int posInSec, final AgentGroupBuy item) {
        vh.title.setText(item.getName());
        vh.desc.setText(item.getDescription());
        // The ratio defaults to 1, giving a square image. It is stored on the item after the first
        // computation so later binds skip ImageUrls.getRatio; a stored value of 0 or less counts
        // as not yet computed.
        float ratio = 1.f;
        if (item != null) {
            if (item.getLocalImageRatio() > 0) {
                ratio = item.getLocalImageRatio();
            } else {
                ratio = ImageUrls.getRatio(item.getImage(), 1.f);
                item.setLocalImageRatio(ratio);
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.image.getLayoutParams();
        // The ratio is height over width for a screen-wide image: for example, ratio 1.5 on a
        // 1080-pixel-wide screen gives a height of 1620.
        layoutParams.height = (int) (ratio * ScreenUtils.getScreenWidth());
        vh.image.setLayoutParams(layoutParams);

        // The status tip over the image is given the same height as the image.
        RelativeLayout.LayoutParams statusTipParams = (RelativeLayout.LayoutParams) vh.imgStatusTip.getLayoutParams();
        statusTipParams.height = layoutParams.height;
        vh.imgStatusTip.setLayoutParams(statusTipParams);
        String image = ImageUrls.getResizedUrl(item.getImage(), ScreenUtils.getScreenWidth(), layoutParams.height);
        ImageLoader.load(vh.image, image);
        vh.orgPrice.setText(PriceFormatter.formatWithYuan(item.getSkuPrice()));
        ScreenUtils.setStrikeThrough(vh.orgPrice);
        vh.price.setText(PriceFormatter.formatWithYuan(item.getPrice()));
        vh.tag.setVisibility(item.getOpenType() == 20 ? View.VISIBLE : View.GONE);
        // A missing partner shop product counts as a reward of 0 for both bounds.
        int agentRewardMin = item.getPartnerShopProduct() == null ? 0 : item.getPartnerShopProduct().getAgentRewardMin();
        int agentRewardMax = item.getPartnerShopProduct() == null ? 0 : item.getPartnerShopProduct().getAgentRewardMax();
        // Equal bounds get the fixed-reward label ("can earn") and differing bounds the maximum
        // label ("can earn at most"); both show agentRewardMax, so min 100 and max 300 shows the
        // maximum label with 300 formatted.
        if (agentRewardMax == agentRewardMin) {
            vh.priceLb.setText("能赚:");
            vh.earn.setText(PriceFormatter.formatWithYuan(agentRewardMax));
        } else {
            vh.priceLb.setText("最多能赚:");
            vh.earn.setText(PriceFormatter.formatWithYuan(agentRewardMax));
        }
        // The team size is the member limit followed by the 人团 suffix; for example, 5 becomes
        // "5人团".
        vh.limitCount.setText(item.getLimitMemberCount() + "人团");
        // Listeners are set again on every bind, so a recycled row acts on the item it currently
        // shows.
        vh.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optListener != null) {
                    optListener.onOptShare(item);
                }
            }
        });
        vh.rlOpt.setOnClickListener(new View.OnClickListener() {
            private static final String TAG = "Adapter";

            @Override
            public void onClick(View v) {
                // A click while the previous popup is still showing is logged and ignored rather
                // than opening a second popup.
                if (optDialog != null && optDialog.isShowing()) {
                    LogUtils.log(TAG, "last dialog is showing..");
                    return;
                }
                optDialog = new GroupBuyingMgrOptDialog(v.getContext(), new GroupBuyingMgrOptDialog.OptClickListener() {
                    @Override
                    public void onClickDelete() {
                        if (optListener != null) {
                            optListener.onOptDelete(item);
                        }
                    }

                    @Override
                    public void onClickShare() {
                        if (optListener != null) {
                            optListener.onOptShare(item);
                        }
                    }
                });
                optDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                optDialog.show(parentView, vh.opt);
            }
        });
        // Controls and earnings are shown only when the product status is neither 20 nor 30 and
        // the partner shop product is absent or has valid 10; otherwise they are hidden and the
        // two status tips appear instead.
        if (item.getProductStatus() != 20 && item.getProductStatus() != 30
                && (item.getPartnerShopProduct() == null
                || item.getPartnerShopProduct().getValid() == 10)) {
            vh.lyOpts.setVisibility(View.VISIBLE);
            vh.earn.setVisibility(View.VISIBLE);
            vh.unit.setVisibility(View.VISIBLE);
            vh.priceLb.setVisibility(View.VISIBLE);
            vh.imgStatusTip.setVisibility(View.GONE);
            vh.statusTip.setVisibility(View.GONE);
            vh.lyCount.setVisibility(View.VISIBLE);
        } else {
            vh.lyOpts.setVisibility(View.GONE);
            vh.earn.setVisibility(View.GONE);
            vh.unit.setVisibility(View.GONE);
            vh.priceLb.setVisibility(View.GONE);
            vh.imgStatusTip.setVisibility(View.VISIBLE);
            vh.statusTip.setVisibility(View.VISIBLE);
            vh.lyCount.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder createViewHolder(int section, int position, ViewGroup p) {
        // New rows start with a square image whose height is the screen width; bindItem then
        // resizes it for each item.
        ViewHolder holder = new ViewHolder(inflate(p, R.layout.list_cell_agent_groupbuy_mgr), section);

        // image parameters
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.height = (int) (1.f * ScreenUtils.getScreenWidth());

        holder.image.setLayoutParams(layoutParams);
        return holder;
    }

    public AgentGroupBuyMgrListAdapter(View parentView, OptListener optListener) {
        this.parentView = parentView;
        this.optListener = optListener;
    }

    /**
     * Receives share and delete requests with the item of the row they came from.
     */
    public interface OptListener {
        public void onOptShare(AgentGroupBuy agentGroupBuy);

        public void onOptDelete(AgentGroupBuy agentGroupBuy);
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_desc)
        TextView desc;
        @BindView(R.id.tv_tag)
        TextView tag;
        @BindView(R.id.tv_limit_count)
        TextView limitCount;
        @BindView(R.id.tv_earn_price)
        TextView earn;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_org_price)
        TextView orgPrice;
        @BindView(R.id.tv_price_lb)
        TextView priceLb;
        @BindView(R.id.iv_opt)
        View opt;
        @BindView(R.id.rl_opt)
        View rlOpt;
        @BindView(R.id.tv_price_unit)
        View unit;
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

        public ViewHolder(View v, int section) {
            super(v, section);
        }
    }

}
