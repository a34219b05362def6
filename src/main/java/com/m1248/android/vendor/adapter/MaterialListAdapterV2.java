/*
 * Binds Material entries into RecyclerView rows. Each row shows the author's avatar and name, the
 * content text, a time label, a thumbnail grid, a product card, a video entry, a favorite icon and
 * a tag line. onCreateNormalViewHolder inflates list_cell_material_v2. onBindNormalViewHolder
 * fills the row and runs again for every recycled holder, so it resets visibility and replaces
 * listeners on each call. Avatar, share, product and favorite taps go to the
 * MaterialActionListener given to the constructor. Thumbnail and video taps are handled here.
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
import com.m1248.android.vendor.activity.ImagePreviewActivity;
import com.m1248.android.vendor.model.material.Material;
import com.m1248.android.vendor.model.materialV2.MaterialTag;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.util.TimeFormatter;
import com.m1248.android.vendor.util.VideoLinkHandler;
import com.m1248.android.vendor.widget.MultiImageView;
import com.tonlin.common.base.RecyclerBaseAdapter;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.util.List;

public class MaterialListAdapterV2 extends RecyclerBaseAdapter<MaterialListAdapterV2.ViewHolder, Material> {
    /**
     * May be null; every click handler below checks it first, so with no delegate those taps do
     * nothing.
     */
    private MaterialActionListener mDelegate;
    private final int MAX_COUNT = 5;
    /**
     * Set once in the constructor from the screen width. For example, if the screen is 1080 px and
     * dpToPx returns 36 for 12 and 24 for 8: (1080 − 36) / 5 = 208.8, truncated to 208, then minus
     * 24 gives 184.
     */
    private int imageSize;
    /**
     * The product card is shown only when this is true and the material's product id is positive.
     */
    private final boolean showProduct;
    /**
     * When true, the time label uses the update time with a fixed prefix instead of the plain
     * create time.
     */
    private boolean forFavorite;

    public MaterialListAdapterV2(MaterialActionListener delegate, boolean forFavorite, boolean showProduct) {
        this.mDelegate = delegate;
        // width of one thumbnail when five of them share a row
        imageSize = (int) ((int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(12f)) / 5f) - ScreenUtils.dpToPx(8f));
        this.forFavorite = forFavorite;
        this.showProduct = showProduct;
    }

    @Override
    protected void onBindNormalViewHolder(ViewHolder holder, int position, final Material material) {
        ImageLoader.loadHead(holder.avatar, ImageUrls.getAvatarUrl(material.getUserAvatar()));
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onClickAvatar(material);
                }
            }
        });
        holder.name.setText(material.getUserName());
        holder.content.setText(material.getContent());
        String createTimeStr = material.getCreateTime();
        // This check comes first, so in favorites mode an item with no create time shows a blank
        // label even if it has an update time.
        if (TextUtils.isEmpty(createTimeStr)) {
            holder.time.setText("");
        } else if (forFavorite) {
            // Favorites mode prefers the update time and falls back to the create time, which is
            // known to be non-empty in this branch.
            String updateTimeStr = material.getUpdateTime();
            if (TextUtils.isEmpty(updateTimeStr))
                updateTimeStr = material.getCreateTime();
            holder.time.setText("收藏于：" + TimeFormatter.formatRelativeMonth(updateTimeStr));
        } else {
            holder.time.setText(TimeFormatter.formatRelativeMonth(createTimeStr));
        }

        // The click listener is replaced on every bind, so a tap opens the thumbs of the material
        // currently in this row.
        holder.multiImageView.setList(material.getThumbs());
        holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the whole thumb list with the tapped index, so the preview opens at the
                // image the user touched.
                ImagePreviewActivity.showImage(view.getContext(), (List) material.getThumbs(), position);
            }
        });
        ImageLoader.load(holder.productImage, ImageUrls.getProductImageUrl(material.getImage()));
        holder.productPrice.setText(PriceFormatter.formatWithYuan(material.getPrice()));
        holder.productTitle.setText(material.getTitle());
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onClickShare(material);
                }
            }
        });
        holder.product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onClickProduct(material);
                }
            }
        });

        // Visibility is set in both branches because a reused holder may still carry the state
        // from its previous item.
        if (TextUtils.isEmpty(material.getMedia())) {
            holder.video.setVisibility(View.GONE);
        } else {
            holder.video.setVisibility(View.VISIBLE);
        }
        holder.video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the handler rejects the link, a toast is shown. If it accepts the link, the
                // same URL is also opened through ScreenUtils.openUrl. The videoLink handler below
                // shows only the toast.
                if (!VideoLinkHandler.handle(view.getContext(), material.getMedia())) {
                    Application.showToastShort("不支持的视频链接~");
                } else {
                    ScreenUtils.openUrl(view.getContext(), material.getMedia());
                }
            }
        });

        holder.videoLink.setText(material.getMedia());
        // Set to GONE on every bind. Its text and click handler still follow the bound material.
        holder.videoLink.setVisibility(View.GONE);
        holder.videoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!VideoLinkHandler.handle(view.getContext(), material.getMedia())) {
                    Application.showToastShort("不支持的视频链接~");
                }
            }
        });

        // Only the left drawable is set, chosen from isHasInFavorite. This reflects the state at
        // bind time; the tap itself is only forwarded to the delegate.
        holder.favorite.setCompoundDrawablesWithIntrinsicBounds(material.isHasInFavorite() ? R.mipmap.ic_material_favorited : R.mipmap.ic_material_favorite, 0, 0, 0);
        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onClickFavorite(material);
                }
            }
        });

        List<MaterialTag> materialTags = material.getFarmerCategoryItemList();
        // Shown only for a non-null, non-empty category list. The text comes from getTagFormat,
        // not from the list entries directly.
        if (materialTags != null && materialTags.size() > 0) {
            holder.tag.setText(material.getTagFormat());
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        // Example: showProduct true with product id 0 hides the card; showProduct false hides it
        // for every item.
        holder.product.setVisibility(showProduct && material.getProductId() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Every row is created with view type 0.
        return new ViewHolder(0, getConvertView(parent, R.layout.list_cell_material_v2));
    }

    public static class ViewHolder extends RecyclerBaseAdapter.BaseViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.tv_video)
        TextView video;
        @BindView(R.id.tv_video_link)
        TextView videoLink;
        @BindView(R.id.multi_image)
        MultiImageView multiImageView;
        @BindView(R.id.tv_product_price)
        TextView productPrice;
        @BindView(R.id.tv_product_title)
        TextView productTitle;
        @BindView(R.id.iv_product)
        ImageView productImage;
        @BindView(R.id.iv_share)
        TextView share;
        @BindView(R.id.iv_favorite)
        TextView favorite;
        @BindView(R.id.ly_product)
        View product;
        @BindView(R.id.tv_tag)
        TextView tag;

        public ViewHolder(int type, View root) {
            super(type, root);
        }
    }

    /**
     * Each callback receives the Material bound to the row that was tapped.
     */
    public interface MaterialActionListener {

        void onClickAvatar(Material material);

        void onClickShare(Material material);

        void onClickProduct(Material material);

        void onClickFavorite(Material material);
    }
}
