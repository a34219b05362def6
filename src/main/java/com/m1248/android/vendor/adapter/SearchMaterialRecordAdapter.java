/*
 * Lists search keywords. Only the row at position 0 shows the top header, and the clear view on
 * any row reports to one listener that receives no row data.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.SearchHistory;
import com.tonlin.common.base.BaseAdapter;

/**
 * Rows of searched keywords. The first row carries the header with the clear-history action.
 */
public class SearchMaterialRecordAdapter extends BaseAdapter<SearchHistory> {

    public interface OnClearHistoryListener {
        void onClearHistory();
    }

    /**
     * May be null; clear taps then do nothing.
     */
    private OnClearHistoryListener listener;

    public SearchMaterialRecordAdapter(OnClearHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(inflate(parent, R.layout.list_cell_search_material_record), viewType);
    }

    @Override
    public void bindData(int position, BaseViewHolder holder, int viewType, SearchHistory item) {
        ViewHolder vh = (ViewHolder) holder;
        // GONE must be set for every other position because a holder that once showed row 0 can be
        // rebound to a later row and would otherwise keep the header.
        vh.top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vh.value.setText(item.getKeyword());
        // The handler is attached on every bind and only signals a clear; the listener is told
        // nothing about which row was tapped.
        vh.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClearHistory();
                }
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_clear)
        View clear;
        @BindView(R.id.ly_top)
        View top;
        @BindView(R.id.tv_value)
        TextView value;

        public ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }
}
