/*
 * Marks presenters whose views are BaseView screens; it adds no methods.
 */
package com.m1248.android.vendor.base.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface BasePresenter<V extends BaseView> extends MvpPresenter<V> {
}
