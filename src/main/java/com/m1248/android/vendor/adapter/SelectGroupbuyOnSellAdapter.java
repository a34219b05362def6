/*
 * Shows group-buy offers as selectable rows, in one of two modes fixed at construction.
 * BaseAdapter calls the overriding createHolder and bindData, which forward to the typed
 * createViewHolder and bindData. The typed bindData fills the image, title, price, tag and count
 * from an AgentGroupBuy and greys out unavailable offers. The sameAddress flag switches the count
 * between a total quantity limit and a member count limit, together with its icon and tag text.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.tonlin.common.base.BaseAdapter;

//选择拼团
public class SelectGroupbuyOnSellAdapter extends BaseAdapter<AgentGroupBuy> {

    /**
     * Set only by the constructor, so every row of one adapter uses the same mode.
     */
    private boolean sameAddress;

    public SelectGroupbuyOnSellAdapter(boolean sameAddress){
        this.sameAddress=sameAddress;
    }

    @Override
    public void bindData(int position, BaseViewHolder h, int viewType, AgentGroupBuy item) {
        ViewHolder holder=(ViewHolder)h;
        // Because holder has the static type ViewHolder, this call resolves to the typed overload
        // below rather than calling itself again.
        bindData(position,holder,viewType,item);
    }

    @Override
    public BaseViewHolder createHolder(int viewType, int position, ViewGroup parent) {
        return createViewHolder(viewType,position,parent);
    }

    public void bindData(int position, ViewHolder holder, int viewType, AgentGroupBuy item) {
        ImageLoader.loadRounded(holder.image, ImageUrls.getImageUrl(item.getImage()),6);
        holder.title.setText(item.getName());
        // With sameAddress true and a total buy limit of 10, the text is 10 followed by the
        // quantity suffix; otherwise the member count limit is shown with the people suffix.
        holder.count.setText(sameAddress?(item.getLimitTotalBuyQuantity()+"件团"):((item.getLimitMemberCount())+"人团"));
        holder.count.setCompoundDrawablesWithIntrinsicBounds(sameAddress?R.mipmap.ic_count_groupon:R.mipmap.ic_count_groupbuy,0,0,0);
        holder.price.setText(PriceFormatter.formatWithYuan(item.getPrice()));
        holder.tag.setText(sameAddress?"同址团":"拼团");
        // An offer is unavailable when its product status is 20 or 30, or when it has a partner
        // shop product whose valid value is not 10; a null partner product alone keeps it
        // available.
        if (item.getProductStatus()==20 || item.getProductStatus()==30 || (item.getPartnerShopProduct()!=null && item.getPartnerShopProduct().getValid()!=10)){
            holder.content.setBackgroundResource(R.color.light_gray);
            holder.imgTip.setVisibility(View.VISIBLE);
            holder.tvTip.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps price and count taking their space, so the row
            // layout does not shift.
            holder.price.setVisibility(View.INVISIBLE);
            holder.count.setVisibility(View.INVISIBLE);
        } else {
            holder.content.setBackgroundResource(R.drawable.list_item_background);
            holder.imgTip.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.count.setVisibility(View.VISIBLE);
        }
    }

    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // The viewType argument is passed to the holder unchanged.
        return new ViewHolder(inflate(parent,R.layout.list_cell_select_groupbuy),viewType);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_tag)
        TextView tag;
        @BindView(R.id.iv_select)
        CheckedTextView selected;
        @BindView(R.id.content)
        View content;
        @BindView(R.id.tv_count)
        TextView count;
        @BindView(R.id.tv_image_status_tip)
        TextView imgTip;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }
}
