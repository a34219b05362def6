// Stand-in for UltraViewPager (com.tmall.ultraviewpager.UltraViewPager): a frame holding a support
// ViewPager, with auto-scroll (every given ms to the next page; past the last page it wraps to the
// first when the loop is on, else stops) and an indicator builder that keeps its settings.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UltraViewPager extends FrameLayout {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private final ViewPager viewPager;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };
    private IUltraIndicatorBuilder indicator;
    private boolean infiniteLoop;
    private int autoScrollInterval;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public IUltraIndicatorBuilder initIndicator() {
        indicator = new IndicatorBuilder();
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    /**
     * Unlike UltraViewPager, which with the loop on also lets the user swipe past the last page to
     * the first, this stub only wraps auto-scroll, so swiping by hand stops at either end.
     */
    public void setInfiniteLoop(boolean loop) {
        infiniteLoop = loop;
    }

    public void setAutoScroll(int intervalMs) {
        autoScrollInterval = intervalMs;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, intervalMs);
    }

    public void disableAutoScroll() {
        autoScrollInterval = 0;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void scrollToNext() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (autoScrollInterval <= 0 || adapter == null || adapter.getCount() < 2) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            if (!infiniteLoop) {
                return;
            }
            next = 0;
        }
        viewPager.setCurrentItem(next, true);
        postDelayed(scrollTask, autoScrollInterval);
    }

    private static class IndicatorBuilder implements IUltraIndicatorBuilder {
        int padding;
        Orientation orientation = Orientation.HORIZONTAL;
        int focusColor;
        int normalColor;
        int radius;
        int gravity;
        int[] margin = new int[4];
        boolean built;

        @Override
        public IUltraIndicatorBuilder setIndicatorPadding(int padding) {
            this.padding = padding;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            margin = new int[]{left, top, right, bottom};
            return this;
        }

        @Override
        public void build() {
            // Unlike UltraViewPager, whose build adds a drawn indicator to the pager, this stub
            // only records that build ran, so no indicator appears.
            built = true;
        }
    }
}
