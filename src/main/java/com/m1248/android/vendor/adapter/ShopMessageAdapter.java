/*
 * Lists the shops that have messages, one ShopMessage per row, with logo, shop name, unread badge,
 * time of the latest message and its title. The base adapter creates holders through
 * onCreateItemHolder, which forwards to createViewHolder, and binds them through onBindItem, which
 * forwards to bindMessageItem. A row whose ShopMessage carries no latest message gets blank time
 * and text.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.ShopMessage;
import com.m1248.android.vendor.model.message.MessageNotice;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.TimeFormatter;
import com.tonlin.common.base.ListBaseAdapter;

public class ShopMessageAdapter extends ListBaseAdapter {

    public ShopMessageAdapter() {
    }

    @Override
    public void onBindItem(int viewType, ListBaseAdapter.ItemViewHolder holder, int position, Object data) {
        // Items must be ShopMessage and holders must come from createViewHolder, or the casts
        // throw ClassCastException.
        bindMessageItem(viewType, ((ViewHolder) holder), position, (ShopMessage) data);
    }

    @Override
    public ListBaseAdapter.ItemViewHolder onCreateItemHolder(int viewType, int position, ViewGroup parent) {
        return this.createViewHolder(viewType, position, parent);
    }

    public void bindMessageItem(int viewType, ViewHolder holder, int position, ShopMessage data) {
        // If the logo cannot be shown, the loader is given the default shop logo as a fallback,
        // and 4 is passed as the crop argument.
        ImageLoader.loadCropped(holder.avatar, ImageUrls.logoUrl(data.getLogo()), 4, R.mipmap.ic_default_shop_logo);
        holder.name.setText(data.getName());
        // Counts above 99 are capped in the text: 150 shows "99+", while 5 shows "5".
        holder.dot.setText(data.getUnreadCount() > 99 ? "99+" : data.getUnreadCount() + "");
        // A zero count hides the badge with INVISIBLE rather than GONE, so the row keeps its space
        // and the neighbouring views do not shift.
        holder.dot.setVisibility(data.getUnreadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Both branches set time and message, so a recycled row never keeps the previous shop's
        // text.
        if (data.getMessage() != null) {
            holder.time.setText(TimeFormatter.formatRelativeMonth(data.getMessage().getSendTime()));
            MessageNotice notice = data.getMessage().toMessageNotice();
            // toMessageNotice may give null, and then an empty title is shown instead of failing.
            holder.message.setText(notice != null ? notice.getTitle() : "");
        } else {
            holder.time.setText("");
            holder.message.setText("");
        }
    }

    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Unlike the rank adapter, the real viewType is passed through to the holder.
        return new ViewHolder(inflateView(parent, R.layout.list_cell_shop_mesage), viewType);
    }

    static class ViewHolder extends ListBaseAdapter.ItemViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_message)
        TextView message;
        @BindView(R.id.tv_dot)
        TextView dot;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
