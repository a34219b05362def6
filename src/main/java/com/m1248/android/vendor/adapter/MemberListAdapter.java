/*
 * Fills member rows of a grouped list with the nickname and avatar. Members with a positive level
 * id also get a level label and a change-level button. The button is kept visible only when at
 * least one known level ranks strictly between the current level and the member's own level by
 * levelIndex. Taps on it go to ChangeLevelListener. setLevels and setCurrentLevel have to be
 * called before binding such a member, because bindMember loops over levels and reads currentLevel
 * without null checks.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.AgentLevel;
import com.m1248.android.vendor.model.Member;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.tonlin.common.base.GroupedListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends GroupedListAdapter {

    /**
     * Used both to look up the member's level name and to find the levels ranked between the
     * current level and the member's level.
     */
    private List<AgentLevel> levels;
    private ChangeLevelListener listener;
    /**
     * Only levels with a levelIndex above this one can make the change-level button appear.
     */
    private AgentLevel currentLevel;

    public MemberListAdapter(ChangeLevelListener listener){
        this.listener = listener;
    }

    public void setCurrentLevel(AgentLevel currentLevel){
        this.currentLevel = currentLevel;
    }

    @Override
    public void onBindChildViewHolder(int groupPosition, ItemViewHolder holder, int childPosition, Object data) {
        ViewHolder viewHolder = (ViewHolder)holder;
        bindMember(groupPosition,viewHolder,childPosition, (Member) data);
    }

    public void bindMember(int groupPosition, ViewHolder vh,int childPosition, final Member member){
        vh.name.setText(member.getUserNickName());
        ImageLoader.loadHead(vh.avatar, ImageUrls.getAvatarUrl(member.getAvtar()));
        // A level id of zero or below hides both the label and the button, and the level lists are
        // never consulted.
        if(member.getLevelId()<=0){
            vh.level.setVisibility(View.GONE);
            vh.opt.setVisibility(View.GONE);
        }else{
            vh.level.setVisibility(View.VISIBLE);
            vh.opt.setVisibility(View.VISIBLE);
            // The label fills agent_level_format with the level's abbreviation, or with its name
            // when the abbreviation is empty.
            vh.level.setText(vh.level.getResources().getString(R.string.agent_level_format, getLevelName(member, levels)));
            vh.opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClickChangeLevel(member);
                    }
                }
            });

            // levels between the current one and the member's own level
            List<AgentLevel> higherLevel = new ArrayList<>();
            AgentLevel agentLevel = null;
            // Keeps the first level whose id matches the member's level; the null check makes
            // later duplicates ignored.
            for (AgentLevel l : levels) {
                if(agentLevel==null &&  l.getId() == member.getLevelId()){
                    agentLevel = l;
                }
            }
            for (AgentLevel l : levels) {
                // Example: current index 1 and member level index 4 collect the levels with index
                // 2 and 3, so the button stays visible. A member level index of 2 collects
                // nothing. If no level matched the member's id, agentLevel is null and nothing is
                // collected either.
                if(l.getLevelIndex()>currentLevel.getLevelIndex() && agentLevel!=null && l.getLevelIndex()<agentLevel.getLevelIndex()){
                    higherLevel.add(l);
                }
            }
            // Overrides the VISIBLE set just above, so the button's final state depends only on
            // the collected levels.
            if(higherLevel.size()<=0){
                vh.opt.setVisibility(View.GONE);
            }else{
                vh.opt.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Returns the first matching level's abbreviation, or its name when the abbreviation is empty.
     * Returns an empty string when levels is null or empty, or when no id matches.
     */
    private Object getLevelName(Member member, List<AgentLevel> levels) {
        if (levels != null && levels.size() > 0) {
            for (AgentLevel level : levels) {
                if (member.getLevelId() == level.getId()) {
                    return !TextUtils.isEmpty(level.getAbbr()) ? level.getAbbr() : level.getName();
                }
            }
        }
        return "";
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(int groupPosition, int childPosition, ViewGroup parent) {
        return createViewHolder(groupPosition, childPosition, parent);
    }

    public ViewHolder createViewHolder(int groupPosition, int childPosition, ViewGroup parent) {
        // Every member row is created with type 0.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_member), 0);
    }

    public void setLevels(List<AgentLevel> levels) {
        this.levels = levels;
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_opt)
        TextView opt;
        @BindView(R.id.tv_level)
        TextView level;
        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.tv_name)
        TextView name;

        public ViewHolder(View root, int type) {
            super(root, type);
        }
    }

    public interface ChangeLevelListener{
        void onClickChangeLevel(Member member);
    }
}
