package com.m1248.android.vendor.widget;

import android.view.View;

/**
 * Shows one of the loading, error and content views and hides the others. Any view may be null.
 */
public class LCEViewSwitcher {

    public static void showLoading(View loading, View content, View error) {
        show(loading, content, error);
    }

    public static void showErrorView(View loading, View content, View error) {
        show(error, loading, content);
    }

    public static void showContent(View lce, View loading, View content, View error) {
        show(content, lce, loading);
        setVisibility(error, View.GONE);
    }

    private static void show(View shown, View hidden1, View hidden2) {
        setVisibility(shown, View.VISIBLE);
        setVisibility(hidden1, View.GONE);
        setVisibility(hidden2, View.GONE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
