/*
 * Lists shop codes, either with a copy button for each row or as a single-choice picker. Binding
 * forwards to the typed methods; in select mode a row shows the checked image when its code equals
 * selectedSic. selectItem stores the code and shop id of a picked row but does not redraw, so
 * check marks change only on the next bind. resolveShopId fills in the shop id from the data when
 * only a code was given at construction.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.ShopSic;
import com.tonlin.common.base.BaseAdapter;
import com.tonlin.common.kit.util.ScreenUtils;

public class SellerCodeListAdapter extends BaseAdapter<ShopSic> {

    /**
     * The chosen code; it may start null, in which case no row is checked because equals returns
     * false.
     */
    private String selectedSic;
    private final boolean selectMode;
    /**
     * Stays 0 until selectItem or resolveShopId sets it; 0 or below means unresolved.
     */
    private long shopId;

    @Override
    public void bindData(int position, BaseViewHolder h, int viewType, ShopSic item) {
        bindData(position, (ViewHolder) h, viewType, item);
    }

    @Override
    public BaseViewHolder createHolder(int viewType, int position, ViewGroup parent) {
        return createViewHolder(viewType, position, parent);
    }

    public SellerCodeListAdapter(boolean selectMode, String selectedSic) {
        this.selectMode = selectMode;
        this.selectedSic = selectedSic;
    }

    public String getSelectedSic() {
        return selectedSic;
    }

    public void bindData(int position, ViewHolder holder, int viewType, final ShopSic item) {
        holder.name.setText(item.getShopName());
        holder.code.setText("大优码：" + item.getSic());
        holder.defaultV.setVisibility(item.isIsDefaultSelect() ? View.VISIBLE : View.GONE);
        if (selectMode) {
            holder.copy.setVisibility(View.GONE);
            holder.select.setVisibility(View.VISIBLE);
            // Each item's code must be non-null, since equals is called on it; selectedSic itself
            // may be null.
            holder.select.setImageResource(item.getSic().equals(selectedSic) ? R.mipmap.ic_checked_cart : R.mipmap.ic_check_cart);
        } else {
            holder.copy.setVisibility(View.VISIBLE);
            holder.select.setVisibility(View.GONE);
            // Copies this row's code to the clipboard and shows a short toast that includes the
            // copied code.
            holder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenUtils.copyToClipboard(item.getSic());
                    Application.showToastShort("已复制大优码“" + item.getSic() + "”到剪贴板~");
                }
            });
        }
    }

    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(inflate(parent, R.layout.list_cell_shop_code), viewType);
    }

    public void selectItem(int position) {
        // position must be a valid index into data, or get throws.
        selectedSic = data.get(position).getSic();
        shopId=data.get(position).getShopId();
    }

    public long resolveShopId() {
        // Scans only when a code is set and no shop id is stored yet, and takes the first matching
        // row. For example, an adapter built with a code and never clicked finds and caches that
        // shop's id on the first call; if nothing matches, the result is 0.
        if (!TextUtils.isEmpty(selectedSic) && shopId <= 0) {
            for (ShopSic shopSic : data) {
                if (shopSic.getSic().equals(selectedSic)) {
                    shopId = shopSic.getShopId();
                    break;
                }
            }
        }
        return shopId;

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_default)
        TextView defaultV;
        @BindView(R.id.tv_code)
        TextView code;
        @BindView(R.id.tv_copy)
        TextView copy;
        @BindView(R.id.iv_select)
        ImageView select;

        public ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }
}
