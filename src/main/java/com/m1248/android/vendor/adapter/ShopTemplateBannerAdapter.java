/*
 * Pages through template images in a ViewPager, one rounded image per page. A tap on any page
 * reports through OnChooseListener, without saying which page was tapped. Pages are inflated in
 * instantiateItem, keyed by the page layout itself, and removed in destroyItem. getItemPosition
 * marks every page as changed, so a notifyDataSetChanged after setData rebuilds all pages from the
 * new list.
 */
package com.m1248.android.vendor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.shop.TemplateImage;
import com.m1248.android.vendor.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopTemplateBannerAdapter extends PagerAdapter {
    private OnChooseListener delegate;
    /**
     * The empty list is replaced at once by the constructor argument, so getCount reads whatever
     * list the caller supplied.
     */
    private List<TemplateImage> datas = new ArrayList<>();

    public interface OnChooseListener {
        void onChoose();
    }

    public ShopTemplateBannerAdapter(OnChooseListener delegate, List<TemplateImage> datas) {
        this.datas = datas;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return this.datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself as its key, so identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflated root is cast to RelativeLayout, so list_pager_ad must have a RelativeLayout
        // at its root.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.list_pager_ad, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_image);
        ImageLoader.loadRounded(imageView, this.datas.get(position).getImageUrl(), 8);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; then taps do nothing.
                if (delegate != null) {
                    delegate.onChoose();
                }
            }
        });
        container.addView(layout);
        return layout;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on a data change instead
        // of reusing pages that might show old images.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the RelativeLayout returned by instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Only the reference is swapped; the pager sees the new count and images after
     * notifyDataSetChanged is called.
     */
    public void setData(List<TemplateImage> datas) {
        this.datas = datas;
    }
}
