package com.m1248.android.vendor.widget.pullnext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as the layout: its first child is the top page, its
 * second the bottom page. Pulling up at the end of the top page shows the bottom page, pulling
 * down at the start of the bottom page shows the top page again; the listener hears each change.
 */
public class DragLayout extends ViewGroup {

    /**
     * Told when the bottom page (next) or the top page (previous) has been pulled into view.
     */
    public interface NextPageListener {
        void onDragNext();

        void onDragPrevious();
    }

    private final int mTouchSlop;
    private NextPageListener mNextPageListener;
    private int mPage;
    private float mDownY;
    private boolean mDragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(NextPageListener listener) {
        mNextPageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        scrollTo(0, mPage * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View page = getChildAt(mPage);
                // up at the end of the top page, or down at the start of the bottom page
                if (mPage == 0 && dy < -mTouchSlop && page != null && !canScroll(page, 1)) {
                    mDragging = true;
                } else if (mPage == 1 && dy > mTouchSlop && page != null && !canScroll(page, -1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // the page follows the finger
                float dy = ev.getY() - mDownY;
                scrollTo(0, (int) (mPage * getHeight() - dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = ev.getY() - mDownY;
                mDragging = false;
                // a pull of a fifth of the height turns the page, a shorter one springs back
                if (mPage == 0 && moved < -getHeight() / 5f) {
                    showPage(1);
                } else if (mPage == 1 && moved > getHeight() / 5f) {
                    showPage(0);
                } else {
                    scrollTo(0, mPage * getHeight());
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void showPage(int page) {
        mPage = page;
        scrollTo(0, page * getHeight());
        if (mNextPageListener != null) {
            if (page == 1) {
                mNextPageListener.onDragNext();
            } else {
                mNextPageListener.onDragPrevious();
            }
        }
    }

    /** Whether the view or one of its descendants can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
