/*
 * Finds its views by hand in init, then asks MemberPresenterImpl for the member whose id came in
 * the intent. The presenter answers through executeOnLoadInfo, which fills the header and hands
 * the member's shops to MemberShopListAdapter as a single group.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.MemberShopListAdapter;
import com.m1248.android.vendor.api.result.GetMemberResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.member2.MemberPresenter;
import com.m1248.android.vendor.member2.MemberPresenterImpl;
import com.m1248.android.vendor.member2.MemberView;
import com.m1248.android.vendor.model.AgentLevel;
import com.m1248.android.vendor.model.Member;
import com.m1248.android.vendor.model.shop.Shop;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * One team member (long extra KEY_USER_ID): avatar, name, mobile, agent level and the member's
 * teams by shop, loaded through MemberPresenterImpl.
 */
public class MemberDetailActivity extends MBaseActivity<MemberView, MemberPresenter> implements MemberView {

    /**
     * The key's string is "key_id", not one matching the constant's name, so callers must pass the
     * constant, as MemberListActivity does.
     */
    public static final String KEY_USER_ID = "key_id";

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvMobile;
    private TextView mTvLevel;
    private MemberShopListAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("成员详情");
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvMobile = (TextView) findViewById(R.id.tv_mobile);
        mTvLevel = (TextView) findViewById(R.id.tv_level);
        mAdapter = new MemberShopListAdapter();
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        // A missing extra reads as 0 and is still sent to the presenter.
        presenter.loadMemberInfo(getIntent().getLongExtra(KEY_USER_ID, 0));
    }

    @Override
    public void executeOnLoadInfo(GetMemberResult result) {
        Member member = result.getMember();
        // The member's avatar value is passed through ImageUrls.getAvatarUrl before loading.
        ImageLoader.loadHead(mIvAvatar, ImageUrls.getAvatarUrl(member.getAvtar()));
        mTvName.setText(member.getUserNickName());
        mTvMobile.setText(member.getMobile());
        AgentLevel level = result.getLevel();
        // With no level, the level label is hidden entirely.
        if (level != null) {
            mTvLevel.setVisibility(View.VISIBLE);
            // Prefers the level's abbreviation and falls back to its name when the abbreviation is
            // null or empty; the result fills the agent_level_format string.
            mTvLevel.setText(getString(R.string.agent_level_format, !TextUtils.isEmpty(level.getAbbr()) ? level.getAbbr() : level.getName()));
        } else {
            mTvLevel.setVisibility(View.GONE);
        }
        List<List<Shop>> groups = new ArrayList<>();
        // Null shops become an empty list, so the adapter always gets exactly one group.
        groups.add(result.getShops() != null ? result.getShops() : new ArrayList<Shop>());
        mAdapter.setGroups(groups);
    }
}
