/*
 * A list adapter over Consignee items using the list_cell_address row. bindView fills each row and
 * attaches new click listeners on every bind, each capturing that row's consignee, so a recycled
 * view acts on the item it now shows. In select mode a checkbox appears and is checked only on the
 * row whose id equals mSelectedId; otherwise the box is hidden and unchecked. Edit, delete and
 * set-default are handed to the delegate; the adapter itself changes no data.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.address.Consignee;
import com.tonlin.common.base.BaseListAdapter;

/**
 * The user's addresses: name and mobile, the whole address, a default tag, and edit, delete and
 * set-default actions handed to the listener. In select mode the row of the selected id is checked.
 */
public class AddressListAdapter extends BaseListAdapter<Consignee, AddressListAdapter.ViewHolder> {

    public interface AddressDelegate {
        void onEdit(Consignee consignee);

        void onDelete(Consignee consignee);

        void onSetDefault(Consignee consignee);
    }

    /**
     * Must be non-null: all three click listeners call it without a check.
     */
    private final AddressDelegate mDelegate;
    private final boolean mSelectMode;
    /**
     * Set only in the constructor; compared as a long with each consignee's getId.
     */
    private long mSelectedId;

    public AddressListAdapter(boolean selectMode, long selectedId, AddressDelegate delegate) {
        mSelectMode = selectMode;
        mSelectedId = selectedId;
        mDelegate = delegate;
    }

    @Override
    public ViewHolder createViewHolder(int type, int position, ViewGroup parent) {
        return new ViewHolder(inflateView(parent, R.layout.list_cell_address));
    }

    @Override
    public void bindView(int type, ViewHolder holder, int position, final Consignee consignee) {
        // The spacer is hidden on the first row only, so gaps appear between rows but not above
        // the list.
        holder.empty.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.nameTel.setText(consignee.getName() + "  " + consignee.getMobile());
        // The full address text comes from Consignee.toString.
        holder.address.setText(consignee.toString());
        holder.def.setVisibility(consignee.isDefault() ? View.VISIBLE : View.GONE);
        holder.selected.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);
        // Set to true or false on every bind because the view may be recycled from a checked row;
        // outside select mode it is always false.
        holder.selected.setChecked(mSelectMode && consignee.getId() == mSelectedId);
        holder.defaultView.setText(consignee.isDefault() ? "默认地址" : "设为默认");
        holder.defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label of the current default does nothing; only non-default rows ask
                // the delegate.
                if (!consignee.isDefault()) {
                    mDelegate.onSetDefault(consignee);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.onEdit(consignee);
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.onDelete(consignee);
            }
        });
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.tv_default)
        TextView def;
        @BindView(R.id.tv_name_tel)
        TextView nameTel;
        @BindView(R.id.tv_address)
        TextView address;
        @BindView(R.id.tv_edit)
        View edit;
        @BindView(R.id.cb_select)
        CheckBox selected;
        @BindView(R.id.empty)
        View empty;
        @BindView(R.id.tv_is_default)
        TextView defaultView;
        @BindView(R.id.tv_delete)
        View del;

        public ViewHolder(View itemView) {
            // View type 0: the adapter uses a single row layout.
            super(itemView, 0);
        }
    }
}
