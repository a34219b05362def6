/*
 * Fills shop rows of a grouped list with an avatar, a name and a head count. The shop with id 0
 * gets a fixed local icon, its plain name and its partner count. Every other shop gets its logo
 * loaded rounded, its name with a fixed suffix, and its agent count. This adapter sets no click
 * listeners.
 */
package com.m1248.android.vendor.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.shop.Shop;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.tonlin.common.base.GroupedListAdapter;

public class MemberShopListAdapter extends GroupedListAdapter {

    @Override
    public void onBindChildViewHolder(int groupPosition, ItemViewHolder holder, int childPosition, Object data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindShop(groupPosition,viewHolder,childPosition, (Shop) data);
    }

    public void bindShop(int groupPosition, ViewHolder vh,int childPosition, Shop shop){

        // id 0 is the group of members without a shop
        if(shop.getId()==0){
            Uri uri = new Uri.Builder().
                    scheme("res").
                    path(String.valueOf(R.mipmap.ic_weifenzu)).
                    build();
            // The fixed icon is set straight from resources, with no URL loading.
            vh.avatar.setImageResource(R.mipmap.ic_weifenzu);
            vh.name.setText(shop.getName());
            // The count is wrapped in a fixed prefix and suffix; for example, a partner count of
            // 12 gives "共12人".
            vh.count.setText("共"+shop.getPartnerCounts()+"人");
        }else{
            // Other shops get a fixed suffix after the name.
            vh.name.setText(shop.getName()+"代销团队");
            // The logo URL is loaded with a rounding argument of 6.
            ImageLoader.loadRounded(vh.avatar, ImageUrls.getShopLogoUrl(shop.getLogo()),6);
            // Real shops show the agent count, while the id-0 group shows the partner count.
            vh.count.setText("共"+shop.getAgentCounts()+"人");
        }

    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(int groupPosition, int childPosition, ViewGroup parent) {
        return createViewHolder(groupPosition, childPosition, parent);
    }

    public ViewHolder createViewHolder(int groupPosition, int childPosition, ViewGroup parent) {
        // Every shop row is created with type 0.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_member_shop), 0);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_order_count)
        TextView orderCount;
        @BindView(R.id.tv_award)
        TextView awrard;
        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_count)
        TextView count;

        public ViewHolder(View root, int type) {
            super(root, type);
        }
    }

}
