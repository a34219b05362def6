/*
 * When constructed, looks up the refresh view and the list in the fragment's inflated layout and
 * writes them into its package-visible fields. unbind empties those fields again and may run only
 * once.
 */
package com.m1248.android.vendor.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the refresh view and the list of DiscoverMaterialFragment (and of FavoriteMaterialFragment,
 * which ButterKnife binds through its superclass).
 */
public class DiscoverMaterialFragment_ViewBinding implements Unbinder {
  private DiscoverMaterialFragment target;

  @UiThread
  public DiscoverMaterialFragment_ViewBinding(DiscoverMaterialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has a different type.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMaterialFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first unbind clears
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
  }
}
