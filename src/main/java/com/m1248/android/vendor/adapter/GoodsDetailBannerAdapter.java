/*
 * A ViewPager adapter that creates a centre-cropped ImageView for each page when the pager asks
 * for it, loads that page's URL with ImageLoader, and removes the view when the pager destroys the
 * page. The page object is the view itself, so isViewFromObject compares by identity. setData
 * swaps the list and notifies the pager.
 */
package com.m1248.android.vendor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.m1248.android.vendor.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of a goods detail: one full-size image per URL.
 */
public class GoodsDetailBannerAdapter extends PagerAdapter {
    private List<String> datas = new ArrayList<>();

    @Override
    public int getCount() {
        // setData may store null, so the count falls back to 0 instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(imageView, datas.get(position));
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setData(List<String> datas) {
        // Stores the caller's list itself; notifyDataSetChanged makes the pager read getCount
        // again.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
