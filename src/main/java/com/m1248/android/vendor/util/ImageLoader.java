/*
 * Wraps Glide image requests for ImageView targets. Most public loaders fix some parameters and
 * delegate to one of two builders: loadThumbnailOptions handles crop, circle, placeholder and an
 * optional low-resolution thumbnail, and loadWithOptions adds dp-based rounded corners. Each
 * builder assembles a RequestOptions and starts a request only when the view and its context are
 * non-null. clear and loadFull call Glide directly.
 */
package com.m1248.android.vendor.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.m1248.android.base.R;
import com.tonlin.common.kit.utils.ScreenUtils;

public class ImageLoader {

    public static void load(ImageView imageView, String url) {
        // Center-cropped, not circular, with a light gray color resource shown while loading.
        loadThumbnailOptions(imageView, null, url, true, false, R.color.lightest_gray);
    }

    public static void loadHead(ImageView imageView, String url) {
        // Avatars are center-cropped and circle-cropped, with the default head image as
        // placeholder.
        loadThumbnailOptions(imageView, null, url, true, true, R.mipmap.im_head_default);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int placeholder) {
        loadThumbnailOptions(imageView, null, url, true, true, placeholder);
    }

    public static void loadPlain(ImageView imageView, String url) {
        loadThumbnailOptions(imageView, null, url, false, false, R.color.lightest_gray);
    }

    public static void loadOptions(ImageView imageView, String url, boolean centerCrop, boolean circle, int placeholder) {
        loadThumbnailOptions(imageView, null, url, centerCrop, circle, placeholder);
    }

    /**
     * A non-empty thumbnailUrl starts a second Glide request, and its result is shown until the
     * full image at url arrives. A null or empty thumbnailUrl gives a single request. When
     * imageView or its context is null, no request is made and nothing is reported.
     */
    public static void loadThumbnailOptions(ImageView imageView, String thumbnailUrl, String url, boolean centerCrop, boolean circle, int placeholder) {
        RequestOptions options = new RequestOptions();
        if(centerCrop) {
            options = options.centerCrop();
        }
        if(circle) {
            options = options.circleCrop();
        }
        // Zero or a negative value means no placeholder, so callers can pass 0 to skip it.
        if(placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if (imageView != null && imageView.getContext() != null) {
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .thumbnail(Glide.with(imageView.getContext()).load(thumbnailUrl))
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
            }
        }

    }

    /**
     * Unlike the two builders, clear and loadFull read imageView's context without a null check,
     * so imageView must be non-null.
     */
    public static void clear(ImageView imageView) {
        Glide.with(imageView.getContext()).clear(imageView);
    }

    public static void loadFull(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.centerInsideTransform()).into(imageView);
    }


    public static void loadRounded(ImageView imageView, String url, int rx) {
        // Center-cropped with corner radius rx and not circular; loadCropped is the same with a
        // placeholder chosen by the caller.
        loadWithOptions(imageView, url, false, rx, true, R.color.lightest_gray);
    }


    public static void loadCropped(ImageView imageView, String url, int rx, int placeholder) {
        loadWithOptions(imageView, url, false, rx, true, placeholder);
    }


    /**
     * circle takes precedence over rx. Rounded corners are added only when circle is false and rx
     * > 0, and rx is passed through ScreenUtils.dpToPx before it reaches the RoundedCorners
     * transform.
     */
    public static void loadWithOptions(ImageView imageView, String url, boolean circle, int rx, boolean centerCrop, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (circle) {
            options = options.circleCrop();
        } else {
            if (rx > 0) {
                options.transform(new RoundedCorners((int) ScreenUtils.dpToPx(rx)));
            }
        }
        if (placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if (imageView != null && imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        }
    }
}
