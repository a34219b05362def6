/*
 * Stand-in for com.tonlin.common.base.ListBaseAdapter of the tonlin common library (not served):
 * a BaseListAdapter typed <holder, item> whose item hooks take (viewType, holder, position).
 */
package com.tonlin.common.base;

import android.view.View;
import android.view.ViewGroup;

public abstract class ListBaseAdapter<VH extends BaseListAdapter.BaseViewHolder, T> extends BaseListAdapter<T, VH> {

    public static class ItemViewHolder extends BaseListAdapter.BaseViewHolder {
        public ItemViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    /** Item holder factory; null (the default) hands over to the remaining hooks. */
    @Override
    public ItemViewHolder onCreateItemHolder(int viewType, int position, ViewGroup parent) {
        return null;
    }

    /** Item holder binder; by default hands over to the remaining bind hooks. */
    @SuppressWarnings("unchecked")
    public void onBindItem(int viewType, ItemViewHolder holder, int position, Object item) {
        super.onBindItem(position, (VH) holder, position, (T) item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH newViewHolder(int type, int position, ViewGroup parent) {
        ItemViewHolder holder = onCreateItemHolder(type, position, parent);
        return holder != null ? (VH) holder : (VH) onCreateViewHolder(position, type, parent);
    }

    @Override
    public void onBindItem(int position, VH holder, int section, T item) {
        if (holder instanceof ItemViewHolder) {
            onBindItem(getItemViewType(position), (ItemViewHolder) holder, position, item);
        } else {
            super.onBindItem(position, holder, section, item);
        }
    }
}
