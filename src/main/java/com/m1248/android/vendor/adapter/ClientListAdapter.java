/*
 * Shows one row per ClientInfo with avatar, display name and consumption amount; BaseListAdapter
 * creates and binds holders through the two overrides. updateMarkName edits an item in the
 * adapter's items in place and refreshes the list, so a renamed client shows its new mark name
 * without reloading.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.ClientInfo;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;

public class ClientListAdapter extends BaseListAdapter {

    @Override
    public void onBindItem(int position, BaseViewHolder holder, int itemViewType, Object data) {
        // data must be a ClientInfo, or the cast throws.
        bindHolder(position, (ViewHolder) holder, itemViewType, (ClientInfo) data);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(int position, int viewType, ViewGroup parent) {
        return createViewHolder(position, viewType, parent);
    }

    public void bindHolder(int position, ViewHolder holder, int itemViewType, ClientInfo data) {
        ImageLoader.loadHead(holder.avatar, ImageUrls.getAvatarUrl(data.getAvatar()));
        // The name falls back from mark name to nickname to user name; the user name is used even
        // when it is empty.
        if (!TextUtils.isEmpty(data.getMarkName())) {
            holder.name.setText(data.getMarkName());
        } else if (!TextUtils.isEmpty(data.getNickName())) {
            holder.name.setText(data.getNickName());
        } else {
            holder.name.setText(data.getUserName());
        }
        holder.price.setText(PriceFormatter.formatWithYuan(data.getConsumptionAmount()));
    }

    /**
     * Null info is ignored. Only the first item with the same user id is updated; the loop stops
     * there, and a full refresh follows only when a match is found.
     */
    public void updateMarkName(ClientInfo info) {
        if (info != null) {
            for (Object item : items) {
                // Every entry in items is cast to ClientInfo, so the list must hold nothing else.
                ClientInfo client = (ClientInfo) item;
                if (client.getUserId() == info.getUserId()) {
                    client.setMarkName(info.getMarkName());
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public ViewHolder createViewHolder(int position, int viewType, ViewGroup parent) {
        // Passes 0 as the holder's position argument for every row.
        return new ViewHolder(inflate(parent, R.layout.list_cell_client), 0);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_price)
        TextView price;

        public ViewHolder(View itemView, int position) {
            super(itemView, position);
        }
    }
}
