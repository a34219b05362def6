package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.ShopGoodsListStyle;
import com.m1248.android.vendor.util.ImageLoader;
import com.tonlin.common.base.RecyclerBaseAdapter;

/**
 * The goods-list styles a shop can use: a preview, the name and a use button. The style in use
 * shows "使用中" on its button.
 */
public class ShopGoodsListTemplateAdapter extends RecyclerBaseAdapter<ShopGoodsListTemplateAdapter.ViewHolder, ShopGoodsListStyle> {
    /**
     * May be null; use taps then do nothing.
     */
    private OnUseStyleListener mDelegate;
    /**
     * Starts at 0 until setUsingStyle is called, and is compared with each item's getStyle().
     */
    private int usingStyle;

    public interface OnUseStyleListener {
        void onUseStyle(ShopGoodsListStyle style);
    }

    public ShopGoodsListTemplateAdapter(OnUseStyleListener delegate) {
        mDelegate = delegate;
    }

    /**
     * Nothing is notified here, so rows already on screen change their button only when they are
     * rebound.
     */
    public void setUsingStyle(int usingStyle) {
        this.usingStyle = usingStyle;
    }

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(viewType, getConvertView(parent, R.layout.list_cell_shop_goods_list_template));
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, final ShopGoodsListStyle item) {
        // Each item's style is compared with usingStyle to choose the button text, background and
        // text color.
        ImageLoader.loadRounded(holder.ivPreview, item.getPreviewImage(), 3);
        holder.name.setText(item.getName());
        // For example, with usingStyle 2, an item of style 2 shows "使用中" with the normal
        // background and dark text, and any other style shows "使用" with the using background and
        // white text.
        boolean using = item.getStyle() == usingStyle;
        holder.use.setText(using ? "使用中" : "使用");
        holder.use.setBackgroundResource(using ? R.drawable.template_name_normal_bg : R.drawable.template_name_using_bg);
        holder.use.setTextColor(holder.use.getResources().getColor(using ? R.color.text_dark : R.color.white));
        // The handler is rebound each time so a recycled holder reports the item it now shows.
        holder.use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onUseStyle(item);
                }
            }
        });
        // Header rows are subtracted, so with one header, adapter position 3 is reported as data
        // index 2.
        notifyItemClick(holder.itemView, position - getHeadersCount());
    }

    static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {

        @BindView(R.id.iv_preview)
        ImageView ivPreview;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.btn_use)
        TextView use;

        public ViewHolder(int viewType, View itemView) {
            super(viewType, itemView);
        }
    }
}
