/*
 * setList rebuilds the children as one ImageView per URL, loads each through ImageLoader, and
 * hides the whole view when there are none. onMeasure and onLayout both compute the cell side from
 * the width with cellSize, so each thumbnail is a square and rows and columns are separated by
 * mSpacing.
 */
package com.m1248.android.vendor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.m1248.android.vendor.util.ImageLoader;

import java.util.List;

/**
 * A grid of square thumbnails, five to a row, one per image URL of setList. A tapped thumbnail
 * reports its index to the OnItemClickListener. An empty or null list shows nothing.
 */
public class MultiImageView extends ViewGroup {
    private static final int COLUMNS = 5;
    private final int mSpacing;
    private OnItemClickListener mListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels: with density 2 this is 8 px.
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> images) {
        removeAllViews();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The index is fixed per thumbnail, while mListener is read at click time, so the
                // listener may be set before or after setList.
                final int position = i;
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemClick(view, position);
                        }
                    }
                });
                addView(image);
                ImageLoader.load(image, images.get(i));
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private int cellSize(int width) {
        // Example: width 400, no padding, spacing 8 gives (400 - 32) / 5 = 73 px; the remainder of
        // the division is left unused at the right.
        return (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken whatever the measure mode, so the view fills the width offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        // Rounds up: 7 thumbnails give (7 + 4) / 5 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // With the example above, 2 * 73 + 8 = 154 px before padding.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (size + mSpacing);
            // The column is i % 5 and the row is i / 5, so the seventh thumbnail (i = 6) goes in
            // column 1 and row 1, counting from 0.
            int top = getPaddingTop() + (i / COLUMNS) * (size + mSpacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
