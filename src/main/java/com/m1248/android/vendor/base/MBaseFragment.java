/*
 * Gives the app's MVP fragments a root view that survives view re-creation, opt-in account sign-in
 * and sign-out callbacks, and a small paging state machine. BaseView calls go to an optional
 * loading/content/error widget in the layout, or for wait dialogs to the host activity. Subclasses
 * supply the layout and override initViews, onReCreateView and requestData. Whatever loads the
 * data must call executeOnLoadFinish when a load ends, or the next guarded refresh or loadMore
 * never starts.
 */
package com.m1248.android.vendor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.m1248.android.base.R;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.base.mvp.BaseView;
import com.tonlin.common.base.ILCEView;

/**
 * Base of every fragment. The root view is kept: when the fragment's view is made again (a tab
 * shown again) the same root comes back and onReCreateView runs instead of initViews. The wait
 * dialog is the host activity's.
 */
public abstract class MBaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P>
        implements BaseView {
    private static final String ACTION_LOGOUT = "com.m1248.android.microshop.logout";
    /** 0 idle, 1 refreshing, 2 loading more. */
    protected int mState;
    /**
     * 1-based page of the last request: refresh resets it to 1, and loadMore advances it before
     * asking.
     */
    protected int mCurrentPage = 1;
    protected ILCEView mLceView;
    /**
     * Inflated once and kept; after the first time, onCreateView hands back this same view.
     */
    private View mRoot;
    /**
     * Set in onCreateView and read in onViewCreated to choose onReCreateView over first-time
     * setup.
     */
    private boolean mReCreated;
    /**
     * Registered only when handleAccountBroadcast returns true. The filter holds just the login
     * and logout actions, so any action that is not logout counts as a sign-in.
     */
    private final BroadcastReceiver mAccountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_LOGOUT.equals(intent.getAction())) {
                onAccountSignOut();
            } else {
                onAccountSignIn();
            }
        }
    };

    protected abstract int getLayoutRes();

    protected void initViews(View root) {
    }

    protected void onReCreateView(View savedView) {
    }

    /**
     * Subclasses return true to get onAccountSignIn and onAccountSignOut; it is read once in
     * onCreate, so a later change has no effect.
     */
    protected boolean handleAccountBroadcast() {
        return false;
    }

    protected void onAccountSignIn() {
    }

    protected void onAccountSignOut() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleAccountBroadcast()) {
            IntentFilter filter = new IntentFilter(MBaseActivity.ACTION_LOGIN);
            filter.addAction(ACTION_LOGOUT);
            // Local broadcasts only, registered per fragment instance and undone in onDestroy.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mAccountReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Worked out before inflating: it is true only when a root is left from an earlier view,
        // e.g. a tab shown a second time.
        mReCreated = mRoot != null;
        // The first time, it inflates without attaching, since the framework adds the returned
        // view. Later, the kept root is taken out of its old parent, because a View that still has
        // a parent cannot be added to another.
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutRes(), container, false);
        } else if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The kept root is already bound and set up, so ButterKnife and initViews are skipped;
        // subclasses update what they need in onReCreateView.
        if (mReCreated) {
            onReCreateView(view);
            return;
        }
        ButterKnife.bind(this, view);
        // The widget is optional. Without a view of this id that implements ILCEView, the show
        // methods do nothing, except showError, which falls back to a toast.
        View lce = view.findViewById(R.id.lce_view);
        if (lce instanceof ILCEView) {
            mLceView = (ILCEView) lce;
        }
        initViews(view);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mAccountReceiver);
        super.onDestroy();
    }

    public void refresh(boolean showLoading) {
        refresh(showLoading, true);
    }

    /**
     * Sets page 1 and mState 1 without checking mState, so it can start while another load runs;
     * tryToRefresh is the guarded form. showLoading is passed on as requestData's refresh flag.
     */
    public void refresh(boolean showLoading, boolean needCache) {
        mState = 1;
        mCurrentPage = 1;
        if (showLoading) {
            showLoading();
        }
        requestData(1, showLoading, needCache);
    }

    /**
     * Refreshes unless a load is already running.
     */
    public void tryToRefresh(boolean showLoading, boolean needCache) {
        if (mState == 0) {
            refresh(showLoading, needCache);
        }
    }

    /**
     * Runs only when idle. E.g. once page 2 has loaded and executeOnLoadFinish has set mState to
     * 0, it sets mState 2 and asks for page 3 with no cache and no loading view. Until the next
     * executeOnLoadFinish, later calls do nothing.
     */
    public void loadMore() {
        if (mState == 0) {
            mState = 2;
            mCurrentPage++;
            requestData(mCurrentPage, false, false);
        }
    }

    /**
     * Empty here; subclasses send the request, and executeOnLoadFinish must follow each load, or
     * tryToRefresh and loadMore stay blocked.
     */
    protected void requestData(int page, boolean refresh, boolean needCache) {
    }

    public void executeOnLoadFinish() {
        mState = 0;
    }

    @Override
    public <T> T createApiService(Class<T> clazz) {
        return HttpUtils.createApi(HttpUtils.API_URL, clazz);
    }

    /**
     * Null when getActivity is null or the activity is not a BaseView; the wait-dialog methods
     * then do nothing.
     */
    private BaseView host() {
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showWaitDialog() {
        if (host() != null) {
            host().showWaitDialog();
        }
    }

    @Override
    public void showWaitDialog(String message) {
        if (host() != null) {
            host().showWaitDialog(message);
        }
    }

    @Override
    public void showWaitDialog(String message, boolean cancelable) {
        if (host() != null) {
            host().showWaitDialog(message, cancelable);
        }
    }

    @Override
    public void hideWaitDialog() {
        if (host() != null) {
            host().hideWaitDialog();
        }
    }

    @Override
    public void showLoading() {
        if (mLceView != null) {
            mLceView.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (mLceView != null) {
            mLceView.showContent();
        }
    }

    @Override
    public void showError(String message, int errorCode) {
        if (mLceView != null) {
            mLceView.showError(message, errorCode);
        } else {
            App.showToastShort(message);
        }
    }

    public void showEmpty(String message) {
        if (mLceView != null) {
            mLceView.showEmpty(message);
        }
    }
}
