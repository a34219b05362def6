/*
 * Pages through a list of image URLs passed in the launch intent, building one ImageView per page
 * and keeping a "position/total" label in step with the selected page. showImage packs the list
 * and the start index into the intent. init reads them back, sets up the adapter and jumps to the
 * start page.
 */
package com.m1248.android.vendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images full screen, one a page, starting at the given one, with "n/total" below. A tap on
 * an image closes the screen.
 */
public class ImagePreviewActivity extends MBaseActivity {
    public static final String KEY_IMAGES = "key_images";
    public static final String KEY_POSITION = "key_position";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;

    private ArrayList<String> mImages;

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra accepts only that type.
     */
    public static void showImage(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGES, new ArrayList<>(images));
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_preview;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mImages is set only here, so the screen depends on the KEY_IMAGES extra, which showImage
        // always supplies.
        mImages = getIntent().getStringArrayListExtra(KEY_IMAGES);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so identity is
                // the right test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter must add the view to the container itself; the pager does not do it.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.loadPlain(image, mImages.get(position));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem for pages the pager drops.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // Without animation, so the requested page shows at once.
        mViewPager.setCurrentItem(position, false);
        // Called directly because setCurrentItem on the page that is already current (position 0)
        // fires no onPageSelected, which would leave the label empty. Example: position 2 of 5
        // images shows "3/5".
        showIndicator(position);
    }

    private void showIndicator(int position) {
        mTvIndicator.setText((position + 1) + "/" + mImages.size());
    }
}
