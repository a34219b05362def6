/*
 * Turns touch events into a pull offset held in two fields shared between events: mStartY, the
 * finger's y where the pull began, or -1 when there is none; and mPulled, the current offset.
 * onTouchEvent moves the first child only through setPulled, the one place that shifts the content
 * and calls the callback. Whenever the view is not being pulled, events go on to ScrollView's own
 * scrolling.
 */
package com.m1248.android.vendor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled down past its top. The content follows the finger at a third
 * of its travel, the callback hears the pulled distance in pixels, and on release the content
 * springs back and the callback hears 0.
 */
public class DampingScrollView extends ScrollView {
    /**
     * Finger travel is divided by this: a 90 px drag moves the content 30 px.
     */
    private static final float DAMPING = 3f;

    public interface DragCallback {
        void onDrag(int scroll);
    }

    private DragCallback mDragCallback;
    private float mStartY = -1;
    private int mPulled;

    public DampingScrollView(Context context) {
        super(context);
    }

    public DampingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DampingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback callback) {
        mDragCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // An anchor is taken only when the gesture starts at the top; otherwise the
                    // view scrolls normally.
                    mStartY = getScrollY() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A gesture that scrolls up to the top gets its anchor here, so the pull
                    // counts from the point where the top was reached.
                    if (mStartY < 0 && getScrollY() == 0) {
                        mStartY = ev.getY();
                    }
                    float delta = mStartY < 0 ? 0 : ev.getY() - mStartY;
                    if (delta > 0 && getScrollY() == 0) {
                        setPulled(content, (int) (delta / DAMPING));
                        // Consumed so ScrollView does not also scroll for the same move.
                        return true;
                    }
                    // Moving back above the anchor drops the offset to 0 and lets ScrollView
                    // handle the move.
                    if (mPulled > 0) {
                        setPulled(content, 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mStartY = -1;
                    if (mPulled > 0) {
                        setPulled(content, 0);
                        // Consumed so ScrollView does not also handle the release of a pull.
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setPulled(View content, int pulled) {
        mPulled = pulled;
        // Translation moves the drawn content without a new layout pass.
        content.setTranslationY(pulled);
        if (mDragCallback != null) {
            mDragCallback.onDrag(pulled);
        }
    }
}
