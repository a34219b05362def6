/*
 * Stand-in for com.tonlin.common.base.GroupedListAdapter of the tonlin common library (not
 * served): a ListView adapter over groups of children, one row per child, groups one after the
 * other (the app overrides no group-header hook, so groups have no header rows).
 */
package com.tonlin.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedListAdapter extends android.widget.BaseAdapter {
    private final List<List<?>> groups = new ArrayList<>();

    public static class ItemViewHolder extends BaseListAdapter.BaseViewHolder {
        public ItemViewHolder(View root, int type) {
            super(root, type);
        }
    }

    public abstract ItemViewHolder onCreateChildViewHolder(int groupPosition, int childPosition, ViewGroup parent);

    public abstract void onBindChildViewHolder(int groupPosition, ItemViewHolder holder, int childPosition, Object data);

    public void setGroups(List<? extends List<?>> newGroups) {
        groups.clear();
        if (newGroups != null) {
            groups.addAll(newGroups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (List<?> group : groups) {
            count += group.size();
        }
        return count;
    }

    /** {group, child} of a row. */
    private int[] locate(int position) {
        for (int g = 0; g < groups.size(); g++) {
            int size = groups.get(g).size();
            if (position < size) {
                return new int[]{g, position};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return groups.get(at[0]).get(at[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        ItemViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            holder = onCreateChildViewHolder(at[0], at[1], parent);
            holder.itemView.setTag(holder);
        }
        onBindChildViewHolder(at[0], holder, at[1], groups.get(at[0]).get(at[1]));
        return holder.itemView;
    }

    protected View getConvertView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
