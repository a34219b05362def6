/*
 * Renders each GroupBuyTeam from its leader avatar, its leader name with a fixed suffix, and a
 * sentence built from the missing-member count and the remaining time, which formatSeconds turns
 * into hh:mm:ss.
 */
package com.m1248.android.vendor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.groupbuy.GroupBuyTeam;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.tonlin.common.base.BaseListAdapter;

import java.util.Locale;

/**
 * The teams of a group buy that are still forming, as the "正在拼团" dialog of the group-buy detail
 * lists them: the leader, how many people are still missing and the time left.
 */
public class GroupBuyingOtherTeamAdapter extends BaseListAdapter<GroupBuyTeam, GroupBuyingOtherTeamAdapter.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(int type, int position, ViewGroup parent) {
        return new ViewHolder(inflateView(parent, R.layout.list_cell_groupbuying_other_team), type);
    }

    @Override
    public void bindItem(int type, ViewHolder holder, int position, GroupBuyTeam team) {
        // loadHead is used here rather than load, with the avatar value first resolved through
        // ImageUrls.getAvatarUrl.
        ImageLoader.loadHead(holder.avatar, ImageUrls.getAvatarUrl(team.getLeaderAvatar()));
        holder.name.setText(team.getLeaderName() + "的团");
        // The text is built once per bind and does not count down by itself. For example, 2
        // missing and 3725 seconds gives "还差2人成团，剩余01:02:05".
        holder.remain.setText(String.format(Locale.CHINA, "还差%d人成团，剩余%s", team.getRemainCount(),
                formatSeconds(team.getRemainedSeconds())));
    }

    /** 3725 seconds as "01:02:05". */
    private static String formatSeconds(long seconds) {
        // Hours are not wrapped at 24, so 90000 seconds gives "25:00:00"; Locale.CHINA fixes the
        // digit style regardless of the device locale.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView remain;

        /**
         * These views are looked up with findViewById at construction, not by ButterKnife as in
         * the other adapters.
         */
        ViewHolder(View view, int type) {
            super(view, type);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            remain = (TextView) view.findViewById(R.id.tv_remain);
        }
    }
}
