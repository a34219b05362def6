/*
 * LCEView is a FrameLayout for the loading, content, error and empty states behind ILCEView. init
 * inflates view_lce, binds its parts and adds the inflated view as a child, and the view starts
 * hidden. Each show method sets visibility and passes the loading view, an optional caller content
 * view and the error view to LCEViewSwitcher. Error and empty share one error view, message text,
 * icon and action button. Each state has its own listener, button text and icon, which must be set
 * before the matching show call.
 */
package com.m1248.android.vendor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.m1248.android.base.R;
import com.m1248.android.base.R2;
import com.tonlin.common.base.ILCEView;
import com.tonlin.common.kit.utils.ScreenUtils;

public class LCEView extends FrameLayout implements ILCEView {

    @BindView(R2.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R2.id.tv_message)
    TextView mTvMessage;
    /**
     * errorIcon and descView carry no binding annotation, so init looks them up by id itself.
     */
    ImageView errorIcon;
    TextView descView;
    @BindView(R2.id.error_view)
    View errorView;
    @BindView(R2.id.loading_view)
    View loadingView;
    @BindView(R2.id.tv_refresh)
    TextView mRefreshButton;
    private RefreshListener emptyActionListener;
    private String emptyActionText;
    private RefreshListener actionListener;
    private String actionText;
    /**
     * 0 means no icon, and the icon view is hidden in that state.
     */
    private int emptyIconRes;
    private int errorIconRes;

    public LCEView(Context context) {
        super(context);
        init(context);
    }

    public LCEView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LCEView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LCEView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The inflated view is bound before being added as a child. The view stays GONE until a show
     * method runs.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_lce, null);
        ButterKnife.bind(this, view);
        errorIcon = (ImageView) view.findViewById(R.id.iv_error_icon);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        this.addView(view);
        setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorInfo, int errorCode) {
        showError(null, errorInfo, errorCode);
    }

    @Override
    public void showError(View contentView, String errorInfo, int errorCode) {
        if (TextUtils.isEmpty(errorInfo)) {
            errorInfo = getResources().getString(R.string.tip_server_error);
        }
        // Without a network connection this message replaces any passed or default error text.
        if (!ScreenUtils.isNetworkAvailable()) {
            errorInfo = getResources().getString(R.string.tip_no_internet);
        }
        mTvMessage.setText(errorInfo);
        descView.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        // contentView is null when the call comes through the shorter overloads.
        LCEViewSwitcher.showErrorView(loadingView, contentView, errorView);
        mRefreshButton.setVisibility(View.VISIBLE);
        if (errorIconRes != 0) {
            errorIcon.setImageResource(errorIconRes);
            errorIcon.setVisibility(View.VISIBLE);
        } else {
            errorIcon.setVisibility(View.GONE);
        }
        // The button only appears when an action listener is set. Its text falls back to
        // R.string.refresh when actionText is empty.
        if (actionListener != null) {
            mRefreshButton.setVisibility(View.VISIBLE);
            mRefreshButton.setText(TextUtils.isEmpty(actionText) ? getResources().getString(R.string.refresh) : actionText);
            mRefreshButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener replaced later through
                    // setOnActionClickListener takes effect on the next click.
                    if (actionListener != null) {
                        actionListener.onClickLECRefresh();
                    }
                }
            });
        } else {
            mRefreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty(String emptyInfo) {
        showEmpty(null, emptyInfo);
    }

    @Override
    public void showEmpty(View contentView, String emptyInfo) {
        showEmpty(contentView, emptyInfo, null);
    }

    /**
     * The empty state never shows the error icon resource. It uses emptyIconRes instead, and shows
     * the description only when descInfo is non-empty.
     */
    public void showEmpty(View contentView, String emptyInfo, String descInfo) {
        mTvMessage.setText(emptyInfo);
        setVisibility(View.VISIBLE);
        LCEViewSwitcher.showErrorView(loadingView, contentView, errorView);
        mRefreshButton.setVisibility(View.GONE);
        if (emptyIconRes != 0) {
            errorIcon.setImageResource(emptyIconRes);
            errorIcon.setVisibility(View.VISIBLE);
        } else {
            errorIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(descInfo)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(descInfo);
            descView.setVisibility(View.VISIBLE);
        }
        // This works like the error action, but with its own listener and text. Without an empty
        // listener the button stays hidden.
        if (emptyActionListener != null) {
            mRefreshButton.setVisibility(View.VISIBLE);
            mRefreshButton.setText(TextUtils.isEmpty(emptyActionText) ? getResources().getString(R.string.refresh) : emptyActionText);
            mRefreshButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyActionListener != null) {
                        emptyActionListener.onClickLECRefresh();
                    }
                }
            });
        } else {
            mRefreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        showLoading((View) null);
    }

    @Override
    public void showLoading(View contentView) {
        setVisibility(View.VISIBLE);
        LCEViewSwitcher.showLoading(loadingView, contentView, errorView);
        mRefreshButton.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        showContent(null);
    }

    /**
     * Nothing here changes this view's own visibility. The view itself is passed to the switcher.
     */
    @Override
    public void showContent(View contentView) {
        LCEViewSwitcher.showContent(this, loadingView, contentView, errorView);
    }

    @Override
    public boolean isLoading() {
        // Loading is reported only while the loading view is non-null and VISIBLE.
        return loadingView != null && loadingView.getVisibility() == VISIBLE;
    }

    /**
     * This only stores the values. They are applied the next time showError runs.
     */
    public void setOnActionClickListener(String actionText, RefreshListener listener) {
        this.actionListener = listener;
        this.actionText = actionText;
    }

    public void setOnEmptyActionClickListener(String actionText, RefreshListener listener) {
        this.emptyActionListener = listener;
        this.emptyActionText = actionText;
    }

    /**
     * The same background is used for both the loading view and the error/empty view.
     */
    public void setLoadingBackground(@DrawableRes int res) {
        loadingView.setBackgroundResource(res);
        errorView.setBackgroundResource(res);
    }

    /**
     * Passing 0 hides the icon on the next showError.
     */
    public void setErrorIcon(int resDrawableId) {
        this.errorIconRes = resDrawableId;
    }

    public void setEmptyIcon(int resDrawableId) {
        this.emptyIconRes = resDrawableId;
    }

    public interface RefreshListener {
        void onClickLECRefresh();
    }
}
