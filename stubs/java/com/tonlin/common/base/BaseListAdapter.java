/*
 * Stand-in for com.tonlin.common.base.BaseListAdapter of the tonlin common library (not served).
 * Written from the app's callers: a ListView adapter over one list of items, one view holder per
 * row view.
 */
package com.tonlin.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The app's adapters name their create and bind hooks in eight different ways. Every hook is
 * overridable and by default hands over to the next one, so whichever one a subclass overrides is
 * reached:
 * create: createViewHolder(type, position) -> newViewHolder(type, position)
 * -> onCreateItemHolder(position, type) -> onCreateViewHolder(position, type)
 * -> createHolder(type, position);
 * bind: bindItem(type, holder, position, item) -> bindView(...) -> bindProxy(...)
 * -> onBindItem(position, holder, section, item) -> onBindViewHolder(position, holder, type, item)
 * -> bindViewHolder(type, holder, position, item) -> bindData(position, holder, type, item).
 * The list is flat, so the "section" of onBindItem is the row index.
 */
public abstract class BaseListAdapter<T, VH extends BaseListAdapter.BaseViewHolder> extends android.widget.BaseAdapter {

    /** The adapter's rows; {@link #data} is the same list. */
    protected final List<T> items = new ArrayList<>();
    protected final List<T> data = items;
    private int state;

    public static class BaseViewHolder {
        public final View itemView;
        /** View type the holder was made for; -1 until getView made it. */
        int boundViewType = -1;

        public BaseViewHolder(View itemView, int type) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Object tag = convertView == null ? null : convertView.getTag();
        VH holder;
        // A recycled row is reused only if it was made for the same view type.
        if (tag instanceof BaseViewHolder && ((BaseViewHolder) tag).boundViewType == type) {
            holder = (VH) tag;
        } else {
            holder = createViewHolder(type, position, parent);
            if (holder == null) {
                throw new IllegalStateException(getClass().getName() + " made no view holder for row " + position);
            }
            holder.boundViewType = type;
            holder.itemView.setTag(holder);
        }
        bindItem(type, holder, position, getItem(position));
        return holder.itemView;
    }

    // ---- create hooks

    public VH createViewHolder(int type, int position, ViewGroup parent) {
        return newViewHolder(type, position, parent);
    }

    @SuppressWarnings("unchecked")
    public VH newViewHolder(int type, int position, ViewGroup parent) {
        return (VH) onCreateItemHolder(position, type, parent);
    }

    public BaseViewHolder onCreateItemHolder(int position, int viewType, ViewGroup parent) {
        return onCreateViewHolder(position, viewType, parent);
    }

    public BaseViewHolder onCreateViewHolder(int position, int type, ViewGroup parent) {
        return createHolder(type, position, parent);
    }

    public BaseViewHolder createHolder(int viewType, int position, ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " overrides no view holder factory");
    }

    // ---- bind hooks

    public void bindItem(int type, VH holder, int position, T item) {
        bindView(type, holder, position, item);
    }

    public void bindView(int type, VH holder, int position, T item) {
        bindProxy(type, holder, position, item);
    }

    public void bindProxy(int type, VH holder, int position, T item) {
        onBindItem(position, holder, position, item);
    }

    public void onBindItem(int position, VH holder, int section, T item) {
        onBindViewHolder(position, holder, getItemViewType(position), item);
    }

    public void onBindViewHolder(int position, VH holder, int type, T item) {
        bindViewHolder(type, holder, position, item);
    }

    public void bindViewHolder(int type, VH holder, int position, T item) {
        bindData(position, holder, type, item);
    }

    public void bindData(int position, VH holder, int viewType, T item) {
    }

    // ---- data

    /** Number of rows the list shows; subclasses may add rows of their own. */
    public int getDataCount() {
        return items.size();
    }

    public int getDataSize() {
        return items.size();
    }

    @Override
    public int getCount() {
        return getDataCount();
    }

    /** The item at position, or null outside the data (e.g. a row a subclass added). */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getData() {
        return items;
    }

    public List<T> getDataList() {
        return items;
    }

    public void setData(List<T> list) {
        if (list != items) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void insertData(int index, List<T> list) {
        if (list != null) {
            items.addAll(Math.max(0, Math.min(index, items.size())), list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Paging state the list screens keep here (1 more to load, 2 last page, 4 done, 5 error). */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    // ---- views

    protected LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    protected View inflate(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    protected View inflateView(ViewGroup parent, int layoutRes) {
        return inflate(parent, layoutRes);
    }

    protected View getConvertView(ViewGroup parent, int layoutRes) {
        return inflate(parent, layoutRes);
    }
}
