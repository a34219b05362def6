/*
 * Pages through DiscoverBanner entries, one banner image per page, and opens the banner's detail
 * screen when the image is tapped. Each page is inflated in instantiateItem, added to the
 * container and returned as its own key, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view. getItemPosition returns POSITION_NONE so that after setData
 * and notifyDataSetChanged every page is rebuilt from the new list.
 */
package com.m1248.android.vendor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.DiscoverProxyBannerDetailListActivity;
import com.m1248.android.vendor.model.DiscoverBanner;
import com.m1248.android.vendor.util.ImageLoader;

import java.util.List;

public class DiscoverBannerAdapter extends PagerAdapter {

    private List<DiscoverBanner> datas;

    public DiscoverBannerAdapter(List<DiscoverBanner> datas) {
        super();
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The list must be non-null, both here and after setData.
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.list_cell_discover_proxy_banner, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        ImageLoader.load(iv_image, datas.get(position).getImage());
        container.addView(view);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time, so after setData a tap at this position opens
                // the entry from the new list.
                DiscoverProxyBannerDetailListActivity.goBannerDetail(v.getContext(), datas.get(position));
            }
        });
        return view;

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    /**
     * Only swaps the list; pages change once notifyDataSetChanged is called.
     */
    public void setData(List<DiscoverBanner> datas) {
        this.datas = datas;
    }
}
