/*
 * Fills rows of followed shops with the shop logo, the shop name and a relative date. The agent
 * flag, set at construction or through setAgent, picks the date. When it is true the creation time
 * is shown. Otherwise the diary update time is shown, falling back to the creation time. The base
 * adapter's create and bind hooks route to createViewHolder and bindShop.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.materialV2.FollowMaterialShop;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.TimeFormatter;
import com.tonlin.common.base.BaseListAdapter;

public class FollowMaterialShopAdapter extends BaseListAdapter {

    /**
     * Selects which timestamp the date shows. Changing it affects only rows bound afterwards.
     */
    private boolean agent;





    @Override
    public void onBindViewHolder(int position, BaseListAdapter.BaseViewHolder viewHolder, int type, Object entity) {
        // The casts assume every entity is a FollowMaterialShop and every holder came from
        // createViewHolder.
        bindShop(position, (ViewHolder) viewHolder, type, (FollowMaterialShop) entity);
    }

    @Override
    public BaseListAdapter.BaseViewHolder onCreateViewHolder(int position, int type, ViewGroup parent) {
        return createViewHolder(position, type, parent);
    }

    public FollowMaterialShopAdapter(boolean agent) {
        this.agent = agent;
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView avatar;

        @BindView(R.id.tv_name)
        TextView name;

        @BindView(R.id.tv_date)
        TextView date;


        public ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    public void bindShop(int position,ViewHolder holder, int viewType, FollowMaterialShop entity) {
        // Requires the entity's shop to be non-null, since both the logo and the name come from
        // it.
        ImageLoader.loadHead(holder.avatar, ImageUrls.getHeadUrl(entity.getShop().getLogo()));
        holder.name.setText(entity.getShop().getName());
        if (agent) {
            String createTime = entity.getCreateTime();
            holder.date.setText(TimeFormatter.formatRelativeMonth(createTime));
        } else {
            String lastUpdateTime = entity.getDiaryUpdateTime();
            // A null or empty diary update time falls back to the creation time. For example, an
            // entity with no diary update shows the relative month of its creation time.
            if (TextUtils.isEmpty(lastUpdateTime)) {
                lastUpdateTime = entity.getCreateTime();

            }
            holder.date.setText(TimeFormatter.formatRelativeMonth(lastUpdateTime));
        }

    }

    public ViewHolder createViewHolder(int position,int viewType, ViewGroup parent) {
        // Every row inflates the same layout.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_material_follow_shop),position);
    }

    /**
     * Rows already shown keep their date until they are bound again.
     */
    public void setAgent(boolean agent) {
        this.agent = agent;
    }

}
