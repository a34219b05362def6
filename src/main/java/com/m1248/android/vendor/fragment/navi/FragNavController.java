package com.m1248.android.vendor.fragment.navi;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Keeps one root fragment per tab in a container and shows the selected one. A tab's root is
 * made on its first selection (by the RootFragmentListener) and tagged "tab_&lt;index&gt;"; leaving a
 * tab detaches it (its view goes, the fragment stays), selecting it again attaches it. The
 * selected index survives a restart through onSaveInstanceState; the fragments themselves are
 * restored by the FragmentManager and found again by their tags.
 */
public class FragNavController {
    private static final String KEY_CURRENT_TAB = "frag_nav_current_tab";
    private static final String TAG_PREFIX = "tab_";

    public enum TransactionType {
        PUSH,
        POP,
        REPLACE
    }

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final RootFragmentListener mRootListener;
    private final TransactionListener mTransactionListener;
    private final int mNumberOfTabs;
    private int mCurrentTab = -1;

    private FragNavController(Builder builder) {
        mFragmentManager = builder.fragmentManager;
        mContainerId = builder.containerId;
        mRootListener = builder.rootFragmentListener;
        mTransactionListener = builder.transactionListener;
        mNumberOfTabs = builder.numberOfTabs;
        int tab = builder.savedInstanceState != null ? builder.savedInstanceState.getInt(KEY_CURRENT_TAB, 0) : 0;
        switchTab(tab);
    }

    public static Builder newBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, @IdRes int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public Fragment getCurrentFragment() {
        return mCurrentTab < 0 ? null : mFragmentManager.findFragmentByTag(TAG_PREFIX + mCurrentTab);
    }

    /**
     * Shows the root of the tab, making it the first time. Selecting the tab already shown does
     * nothing.
     */
    public void switchTab(int index) {
        if (index < 0 || index >= mNumberOfTabs) {
            throw new IndexOutOfBoundsException("Tab index " + index + " out of " + mNumberOfTabs);
        }
        Fragment shown = mFragmentManager.findFragmentByTag(TAG_PREFIX + index);
        if (index == mCurrentTab && shown != null && !shown.isDetached()) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Everything else in the container goes: other tabs are detached, anything else removed.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment == null || fragment == shown || fragment.getId() != mContainerId) {
                continue;
            }
            if (isTabRoot(fragment)) {
                ft.detach(fragment);
            } else {
                ft.remove(fragment);
            }
        }
        if (shown == null) {
            shown = mRootListener.getRootFragment(index);
            ft.add(mContainerId, shown, TAG_PREFIX + index);
        } else {
            ft.attach(shown);
        }
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        mCurrentTab = index;
        if (mTransactionListener != null) {
            mTransactionListener.onTabTransaction(shown, index);
        }
    }

    /**
     * Back to the current tab's root: any other fragment put into the container is removed.
     */
    public void clearStack() {
        Fragment root = getCurrentFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        boolean removed = false;
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment != null && fragment.getId() == mContainerId && !isTabRoot(fragment)) {
                ft.remove(fragment);
                removed = true;
            }
        }
        if (!removed) {
            return;
        }
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        if (mTransactionListener != null) {
            mTransactionListener.onFragmentTransaction(root, TransactionType.POP);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAB, mCurrentTab);
    }

    private static boolean isTabRoot(Fragment fragment) {
        return fragment.getTag() != null && fragment.getTag().startsWith(TAG_PREFIX);
    }

    public static class Builder {
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private RootFragmentListener rootFragmentListener;
        private TransactionListener transactionListener;
        private int numberOfTabs;

        Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder transactionListener(TransactionListener listener) {
            transactionListener = listener;
            return this;
        }

        public Builder rootFragmentListener(RootFragmentListener listener, int numberOfTabs) {
            rootFragmentListener = listener;
            this.numberOfTabs = numberOfTabs;
            return this;
        }

        public FragNavController build() {
            if (rootFragmentListener == null) {
                throw new IllegalStateException("A RootFragmentListener is required");
            }
            return new FragNavController(this);
        }
    }
}
