/*
 * Stand-in for com.tonlin.common.base.ILCEView of the tonlin common library (not served):
 * a loading / content / error / empty view, as widget.LCEView implements it.
 */
package com.tonlin.common.base;

import android.view.View;

public interface ILCEView {
    void showError(String errorInfo, int errorCode);

    void showError(View contentView, String errorInfo, int errorCode);

    void showEmpty(String emptyInfo);

    void showEmpty(View contentView, String emptyInfo);

    void showLoading();

    void showLoading(View contentView);

    void showContent();

    void showContent(View contentView);

    boolean isLoading();
}
