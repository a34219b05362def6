/*
 * Shows ShopSic entries as list rows: createViewHolder inflates the row layout and bindView fills
 * in the logo, shop name and agent-level line. The contact view in each row hands that row's
 * ShopSic to the OnContactClickListener given to the constructor, which is the only way a row
 * reports back.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.ShopSic;
import com.m1248.android.vendor.util.ImageLoader;
import com.tonlin.common.base.BaseListAdapter;

public class ContactSupplyListAdapter extends BaseListAdapter<ShopSic,ContactSupplyListAdapter.ViewHolder>{
    private final OnContactClickListener listener;
    public interface OnContactClickListener {
        public abstract void onContactClick(ShopSic shopSic);
    }

    @Override
    public void bindView(int type, ViewHolder viewHolder, int position, final ShopSic shop) {
        ImageLoader.loadHead(viewHolder.avatar, shop.getLogo());
        viewHolder.name.setText(shop.getShopName());
        // When there is no agent level the text is set to empty, so a reused row does not keep the
        // previous shop's level.
        if (shop.getUserAgentLevel() != null) {
            // Prefers the level's abbreviation and falls back to its full name when the
            // abbreviation is null or empty, since TextUtils.isEmpty treats both the same.
            viewHolder.desc.setText("我是：" + (TextUtils.isEmpty(shop.getUserAgentLevel().getAbbr()) ? shop.getUserAgentLevel().getName() : (shop.getUserAgentLevel().getAbbr())));
        } else {
            viewHolder.desc.setText("");
        }
        // A fresh click listener is set on every bind, replacing the one left on a recycled row,
        // so a click always reports the shop currently shown.
        viewHolder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; clicks are then ignored.
                if (listener != null) {
                    listener.onContactClick(shop);
                }
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(int type, int position, ViewGroup parent) {
        return new ViewHolder(inflateView(parent, R.layout.list_cell_contact_supply), type);
    }

    /**
     * The four fields are filled by ContactSupplyListAdapter$ViewHolder_ViewBinding using the
     * matching resource ids.
     */
    public static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_contact)
        View contact;
        @BindView(R.id.tv_desc)
        TextView desc;

        public ViewHolder(View itemView, int position) {
            super(itemView, position);
        }
    }

    public ContactSupplyListAdapter(OnContactClickListener listener){
        this.listener = listener;
    }
}
