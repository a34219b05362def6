/*
 * Shows template categories, one row per ShopTemplateCategory, each with the category name and a
 * container filled with one cell per template in that category. Each bind clears the container and
 * inflates fresh cells, giving each image the fixed width and height computed in the constructor.
 * The cell whose template code matches the template in use gets a distinct label, background and
 * text colour. Taps on a cell pass that template to OnTemplateClickListener.
 */
package com.m1248.android.vendor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.shop.ShopTemplate;
import com.m1248.android.vendor.model.shop.ShopTemplateCategory;
import com.m1248.android.vendor.util.ImageLoader;
import com.tonlin.common.base.RecyclerBaseAdapter;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.util.List;

public class ShopTemplateListAdapterV2 extends RecyclerBaseAdapter<ShopTemplateListAdapterV2.ViewHolder, ShopTemplateCategory> {
    /**
     * May be null; then taps on template cells are ignored.
     */
    private OnTemplateClickListener mDelegate;
    private int height;
    private int width;
    /**
     * Set through setUsingTemplate and read back by getCurrentTemplate; the new marking appears
     * only when rows are bound again.
     */
    private ShopTemplate usingTemplate;

    public ShopTemplate getCurrentTemplate(){
        return usingTemplate;
    }

    public void setUsingTemplate(ShopTemplate usingTemplate) {
        this.usingTemplate = usingTemplate;
    }

    public ShopTemplateListAdapterV2(OnTemplateClickListener delegate) {
        mDelegate = delegate;
        // Fits 2.5 cells across the screen after 36 dp is taken off. For a 1080 px screen where
        // dp2px(36) is 108 px: (1080 - 108) / 2.5 = 388.8, so width is 388. Height is then 388 /
        // 0.5643739, about 687.5, stored as 687.
        width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(36.0F)) / 2.5f);
        height = (int) (width / 0.5643739f);
    }

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(type, getConvertView(viewGroup, R.layout.list_cell_shop_template_v2));
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, ShopTemplateCategory shopTemplate) {
        // Recycled rows still hold cells from their last category, so the container is emptied
        // before new cells are added; otherwise cells would pile up.
        holder.container.removeAllViews();
        holder.name.setText(shopTemplate.getName());
        List<ShopTemplate> templates = shopTemplate.getList();
        // One cell is added per template; an empty list leaves the row with just its name.
        for (final ShopTemplate st : templates) {
            View view = LayoutInflater.from(holder.container.getContext()).inflate(R.layout.list_cell_shop_template_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            // The image's existing params are resized in place, so every template image gets the
            // same pixel size, whatever size the picture has.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            ImageLoader.loadRounded(imageView, st.getTemplateImage(), 6);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            // Matching is by template code, not object identity.
            if (usingTemplate != null && st.getTemplateCode().equals(usingTemplate.getTemplateCode())) {
                // The in-use cell shows the fixed text "正在使用中" instead of the template's name,
                // with the using background and white text.
                nameView.setText("正在使用中");
                nameView.setBackgroundResource(R.drawable.template_name_using_bg);
                nameView.setTextColor(nameView.getResources().getColor(R.color.white));
            } else {
                nameView.setText(st.getName());
                nameView.setBackgroundResource(R.drawable.template_name_normal_bg);
                nameView.setTextColor(nameView.getResources().getColor(R.color.text_dark));
            }
            // Fresh wrap-content params are used for the cell inside the container; only the image
            // inside keeps the fixed size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickTemplate(st);
                    }
                }
            });
            holder.container.addView(view, params);
        }
    }

    public interface OnTemplateClickListener {
        void onClickTemplate(ShopTemplate template);
    }

    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {

        @BindView(R.id.ly_container)
        LinearLayout container;
        @BindView(R.id.tv_name)
        TextView name;

        public ViewHolder(int viewType, View itemView) {
            super(viewType, itemView);
        }
    }
}
