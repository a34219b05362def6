/*
 * Shows a list of image paths as rounded images in a RecyclerView and marks the one equal to the
 * path given at construction. Each cell's image height is set to a third of the screen width less
 * 4dp. Binding also hands the cell to the base adapter's item-click hook.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.tonlin.common.base.RecyclerBaseAdapter;
import com.tonlin.common.kit.util.ScreenUtils;

public class ShopTemplateTopBgListAdapter extends RecyclerBaseAdapter<ShopTemplateTopBgListAdapter.ViewHolder, String> {
    /**
     * Each item is compared with equals against this value, which is set only in the constructor.
     */
    private String current;
    private int height;

    public ShopTemplateTopBgListAdapter(String current) {
        this.current = current;
        // For example, a 1080px-wide screen where 4dp maps to 12px gives 360 - 12 = 348px.
        height = (int) (ScreenUtils.getScreenWidth() / 3.0F - ScreenUtils.dp2px(4f));
    }

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // The cast below requires the image's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        ViewHolder vh = new ViewHolder(viewType, getConvertView(parent, R.layout.list_cell_shop_template_top_bg));
        ((RelativeLayout.LayoutParams) vh.image.getLayoutParams()).height = height;
        return vh;
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, final String item) {
        ImageLoader.loadRounded(holder.image, ImageUrls.buildUrl(item), 3);
        // item must be non-null, since equals is called on it.
        holder.select.setVisibility(item.equals(current) ? View.VISIBLE : View.INVISIBLE);
        notifyItemClick(holder.itemView, position);
    }

    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_image) ImageView image;
        @BindView(R.id.iv_select) View select;

        public ViewHolder(int type, View itemView) {
            super(type, itemView);
        }
    }
}
