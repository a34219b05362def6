/*
 * Binds each Express to a single name row.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.Express;
import com.tonlin.common.base.BaseListAdapter;

/**
 * One row per express company, showing its name.
 */
public class SelectExpressAdapter extends BaseListAdapter<Express, SelectExpressAdapter.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(int type, int position, ViewGroup parent) {
        // The type argument is ignored; every holder is created with view type 0.
        return new ViewHolder(inflateView(parent, R.layout.list_cell_select_express));
    }

    @Override
    public void bindView(int type, ViewHolder holder, int position, Express express) {
        holder.name.setText(express.getName());
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView, 0);
        }
    }
}
