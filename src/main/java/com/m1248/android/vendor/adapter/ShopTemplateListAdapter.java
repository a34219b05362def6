/*
 * Shows shop templates as cells holding a rounded background image, with a marker on the template
 * currently in use. Image height is computed once, in the constructor, from half the screen width.
 * Templates are matched to the template in use by template code, and setUsingTemplate changes
 * which cell shows the marker on the next bind.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.shop.ShopTemplate;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.tonlin.common.base.RecyclerBaseAdapter;
import com.tonlin.common.kit.utils.ScreenUtils;

public class ShopTemplateListAdapter extends RecyclerBaseAdapter<ShopTemplateListAdapter.ViewHolder, ShopTemplate> {
    /**
     * For a 1080 px screen where dp2px(4) is 12 px: (540 - 12) / 0.5643739 is about 935.5, stored
     * as 935.
     */
    private int height;
    /**
     * Null means no template is marked.
     */
    private ShopTemplate usingTemplate;

    public void setUsingTemplate(ShopTemplate usingTemplate) {
        this.usingTemplate = usingTemplate;
    }

    public ShopTemplateListAdapter() {

        float width = ScreenUtils.getScreenWidth() / 2.0F;
        height = (int) ((width - ScreenUtils.dp2px(4.0F)) / 0.5643739f);
    }

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int type) {
        ViewHolder holder = new ViewHolder(type, getConvertView(viewGroup, R.layout.list_cell_shop_template));
        // The existing params from the inflated layout are changed in place, so their other rules
        // are kept and only the height is set; this must happen before the view is laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.height = height;
        return holder;
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, ShopTemplate shopTemplate) {
        ImageLoader.loadRounded(holder.image, ImageUrls.templateBackgroundUrl(shopTemplate.getBgFull()), 3);
        // Codes are compared with equals, so two distinct objects with the same code still count
        // as the one in use; with no template in use, every marker is GONE.
        holder.using.setVisibility(usingTemplate != null && shopTemplate.getTemplateCode().equals(usingTemplate.getTemplateCode()) ? View.VISIBLE : View.GONE);
        // The click index is the raw adapter position.
        notifyItemClick(holder.itemView, position);
    }

    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {

        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_using)
        View using;

        public ViewHolder(int viewType, View itemView) {
            super(viewType, itemView);
        }
    }
}
