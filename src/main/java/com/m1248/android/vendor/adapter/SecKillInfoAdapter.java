/*
 * Shows seckill events one per row. addData flattens the per-shop groups through rowsOf before
 * storing, onBindItem casts each row to SecKillInfo, and bindSecKill fills the cell and picks the
 * status text and color.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.util.ImageLoader;
import com.tonlin.common.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the seckill event picker: name, first goods, time and status of one event. The server
 * sends the events in groups (one GetBaseListResultV2 per shop); they are listed one event a row.
 */
public class SecKillInfoAdapter extends BaseListAdapter {

    @Override
    public void addData(List list) {
        // Without this flattening, onBindItem would receive group objects and its cast would fail.
        super.addData(rowsOf(list));
    }

    /**
     * Shared with SecKillGoodsAdapter. A null list gives an empty list, and groups whose rows are
     * null are skipped. Every element is cast to GetBaseListResultV2, so any other type throws
     * ClassCastException.
     */
    static List rowsOf(List groups) {
        List rows = new ArrayList();
        if (groups != null) {
            for (Object group : groups) {
                List groupRows = ((GetBaseListResultV2) group).getRows();
                if (groupRows != null) {
                    rows.addAll(groupRows);
                }
            }
        }
        return rows;
    }

    @Override
    public void onBindItem(int position, BaseListAdapter.BaseViewHolder holder, int section, Object item) {
        bindSecKill(position, (ViewHolder) holder, section, (SecKillInfo) item);
    }

    @Override
    public BaseListAdapter.BaseViewHolder newViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return createViewHolder(viewType, index, viewGroup);
    }

    public void bindSecKill(int position, ViewHolder holder, int section, SecKillInfo info) {
        ImageLoader.load(holder.image, info.getProductMainThumbnail());
        holder.name.setText(info.getName());
        holder.title.setText(info.getProductTitle());
        // The time format takes the start time first, then the end time, as the model returns
        // them.
        holder.time.setText(holder.time.getResources().getString(R.string.pickers_time_format,
                info.getStartTime(), info.getEndTime()));
        // For example, STATUS_DOING shows the doing text in red and STATUS_DONE the done text in
        // the lightest color; any other status value, including an unknown one, falls to the init
        // text.
        switch (info.getStatus()) {
            case SecKillInfo.STATUS_DOING:
                // Each branch sets both text and color, so a recycled cell never keeps the
                // previous status's color.
                holder.status.setText(R.string.pickers_status_doing);
                holder.status.setTextColor(holder.status.getResources().getColor(R.color.main_red));
                break;
            case SecKillInfo.STATUS_DONE:
                holder.status.setText(R.string.pickers_status_done);
                holder.status.setTextColor(holder.status.getResources().getColor(R.color.text_lightest));
                break;
            default:
                holder.status.setText(R.string.pickers_status_init);
                holder.status.setTextColor(holder.status.getResources().getColor(R.color.text_light));
                break;
        }
    }

    /**
     * Public helper behind newViewHolder; all cells share one layout.
     */
    public ViewHolder createViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return new ViewHolder(inflate(viewGroup, R.layout.list_cell_select_seckill), viewType);
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_status)
        TextView status;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
