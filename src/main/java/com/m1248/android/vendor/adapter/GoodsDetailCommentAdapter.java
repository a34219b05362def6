/*
 * A ListBaseAdapter that inflates list_cell_goods_comment for every view type and binds each item,
 * cast to Comment, through bindComment. bindComment loads the avatar through
 * ImageUrls.getAvatarUrl, maps the numeric level to a label, formats the SKU specs and shows the
 * shop reply only when there is one. The like and reply buttons get new listeners on every bind,
 * each capturing that bind's comment, and forward to the listener given at construction.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.Comment;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.widget.SpecNameFormatter;
import com.tonlin.common.base.ListBaseAdapter;

/**
 * One row per comment of a goods: the buyer, the rating, the text, the bought spec, the shop's
 * reply and the time; the like and reply buttons go to the listener.
 */
public class GoodsDetailCommentAdapter extends ListBaseAdapter {

    public interface OnCommentActionListener {
        void onLikeClick(Comment comment);

        void onReplyClick(Comment comment);
    }

    /**
     * Called without a null check from both buttons, so it must be non-null.
     */
    private final OnCommentActionListener listener;

    public GoodsDetailCommentAdapter(OnCommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ListBaseAdapter.ItemViewHolder onCreateItemHolder(int viewType, int position, ViewGroup parent) {
        // Same layout whatever viewType is; the type is only passed on to the holder.
        return new ViewHolder(inflateView(parent, R.layout.list_cell_goods_comment), viewType);
    }

    @Override
    public void onBindItem(int viewType, ListBaseAdapter.ItemViewHolder holder, int position, Object data) {
        // Every item in the adapter must be a Comment, or this cast throws ClassCastException.
        bindComment((ViewHolder) holder, (Comment) data);
    }

    private void bindComment(ViewHolder holder, final Comment comment) {
        ImageLoader.loadHead(holder.avatar, ImageUrls.getAvatarUrl(comment.getAvatar()));
        holder.name.setText(comment.getNickName());
        holder.level.setText(levelText(comment.getLevel()));
        holder.content.setText(comment.getContent());
        holder.spec.setText(SpecNameFormatter.format(comment.getSkuSpecs(), false));
        holder.time.setText(comment.getCreateTime());
        // The reply block only shows when the shop has answered.
        if (TextUtils.isEmpty(comment.getReply())) {
            holder.shopReply.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a recycled row may have been hidden for an earlier
            // comment that had no reply.
            holder.shopReply.setVisibility(View.VISIBLE);
            holder.shopReply.setText("掌柜回复：" + comment.getReply());
        }
        // Shows the like count held by the comment; the like click does not change the text here.
        holder.like.setText("赞 " + comment.getLikeCount());
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(comment);
            }
        });
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(comment);
            }
        });
    }

    /**
     * Maps the three Comment level constants to labels; any other value gives an empty string, so
     * the level view shows nothing.
     */
    private static String levelText(int level) {
        switch (level) {
            case Comment.LEVEL_POSITIVE:
                return "好评";
            case Comment.LEVEL_NEUTRAL:
                return "中评";
            case Comment.LEVEL_PASSIVE:
                return "差评";
            default:
                return "";
        }
    }

    static class ViewHolder extends ListBaseAdapter.ItemViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_level)
        TextView level;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.tv_spec)
        TextView spec;
        @BindView(R.id.tv_shop_reply)
        TextView shopReply;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_like)
        TextView like;
        @BindView(R.id.tv_reply)
        TextView reply;

        public ViewHolder(View itemView, int viewType) {
            // Passes viewType through to ListBaseAdapter.ItemViewHolder.
            super(itemView, viewType);
        }
    }
}
