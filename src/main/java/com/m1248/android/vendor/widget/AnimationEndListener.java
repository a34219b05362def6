package com.m1248.android.vendor.widget;

import android.view.animation.Animation;

/**
 * An AnimationListener for those who only need the end: start and repeat do nothing.
 */
public class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
