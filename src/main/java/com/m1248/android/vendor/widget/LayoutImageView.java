package com.m1248.android.vendor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that remembers the bounds its parent last laid it out at, so a caller that
 * stretches it by hand (layout(l, t, r, b)) can put it back.
 */
public class LayoutImageView extends AppCompatImageView {
    private final Rect mLayoutRect = new Rect();

    public LayoutImageView(Context context) {
        super(context);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mLayoutRect.set(left, top, right, bottom);
    }

    /** A copy of the bounds of the last layout pass. */
    public Rect getLayoutRect() {
        return new Rect(mLayoutRect);
    }
}
