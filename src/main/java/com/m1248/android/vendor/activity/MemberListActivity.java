/*
 * Runs a paged team-member list. init starts the first load, requestData hands the page to the
 * presenter, getRequestObservable builds the member-list call, and executeOnLoadData merges each
 * page into mMembers and republishes them. Scrolling to the last row asks for the next page until
 * the last page is reached. A level change goes from the adapter to onClickChangeLevel, then
 * through a dialog to the presenter, and executeOnChangeSuccess reloads the list.
 */
package com.m1248.android.vendor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.MemberListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetMemberListResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.base.PageHelper;
import com.m1248.android.vendor.member.MemberListPresenter;
import com.m1248.android.vendor.member.MemberListPresenterImpl;
import com.m1248.android.vendor.member.MemberListView;
import com.m1248.android.vendor.model.AgentLevel;
import com.m1248.android.vendor.model.Member;
import com.m1248.android.vendor.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The team members, paged through MemberListPresenterImpl into one group of MemberListAdapter.
 * A row's change action offers the levels between the user's own level and the member's; a tapped
 * row opens the member's details.
 */
public class MemberListActivity extends MBaseActivity<MemberListView<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>>, MemberListPresenter<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>, MemberListView<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>>>>
        implements MemberListView<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>>, MemberListAdapter.ChangeLevelListener {

    private ListView mListView;
    private MemberListAdapter mAdapter;
    /**
     * Holds all members loaded so far across pages; the adapter only ever receives copies.
     */
    private final List<Member> mMembers = new ArrayList<>();
    /**
     * Both are replaced by every loaded page. onClickChangeLevel reads them without null checks,
     * so it expects a page to have loaded first.
     */
    private List<AgentLevel> mLevels;
    private AgentLevel mCurrentLevel;
    /**
     * Set from each loaded page; while it is true, the scroll listener stops asking for more.
     */
    private boolean mLastPage;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_list;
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
    public MemberListPresenter<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>, MemberListView<GetMemberListResult, GetBaseListResultClientResponse<GetMemberListResult>>> createPresenter() {
        return new MemberListPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("团队成员");
        mAdapter = new MemberListAdapter(this);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens MemberDetailActivity with the member's user id under its KEY_USER_ID
                // constant.
                Member member = (Member) mAdapter.getItem(position);
                Intent intent = new Intent(MemberListActivity.this, MemberDetailActivity.class);
                intent.putExtra(MemberDetailActivity.KEY_USER_ID, member.getUserId());
                startActivity(intent);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the next page once the last row shows
                if (!mLastPage && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Example: with first 0, visible 10 and total 10, a load starts. The
                    // totalItemCount > 0 test keeps an empty list from loading before the first
                    // page arrives.
                    loadMore();
                }
            }
        });
        refresh(true, false);
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        // The argument order differs from this method's: the presenter takes refresh and needCache
        // before page.
        presenter.requestData(refresh, needCache, page);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetMemberListResult>> getRequestObservable(ApiService service, int page, int pageSize) {
        // The call is made on ApiServiceClient from createApiService, with the access token and
        // user id taken from Application.
        return createApiService(ApiServiceClient.class).getMemberList(page, pageSize, Application.getAccessToken(), Application.getUID());
    }

    @Override
    public void executeOnLoadData(int page, IPagerResult result, boolean isLoadFromCache) {
        GetMemberListResult data = (GetMemberListResult) result;
        mLevels = data.getLevels();
        mCurrentLevel = data.getCurrentLevel();
        mAdapter.setLevels(mLevels);
        mAdapter.setCurrentLevel(mCurrentLevel);
        // Page 1 (or lower) replaces the list, so a refresh does not append to stale rows; later
        // pages append. Example: pages of 15 give 15 rows after page 1 and 30 after page 2.
        if (page <= 1) {
            mMembers.clear();
        }
        mMembers.addAll(data.getLoadItems());
        // Uses the same page size as the request, 15.
        mLastPage = PageHelper.isLastPage(result, getPageSize());
        List<List<Member>> groups = new ArrayList<>();
        // A copy, so later appends to mMembers do not change the list the adapter holds until the
        // next setGroups.
        groups.add(new ArrayList<>(mMembers));
        mAdapter.setGroups(groups);
    }

    @Override
    public void executeOnLoadError(String message, int errorCode, int page, boolean isLoadFromCache) {
        if (TextUtils.isEmpty(message)) {
            // An empty or null message falls back to the generic server-error text.
            message = getString(R.string.tip_server_error);
        }
        if (page > 1) {
            // A failed later page steps mCurrentPage back by one, so the counter again points at
            // the last page that loaded.
            mCurrentPage--;
        }
        // With no rows yet, the full error state is shown; otherwise the rows stay and only a
        // toast appears.
        if (mMembers.isEmpty()) {
            showError(message, errorCode);
        } else {
            Application.showToastShort(message);
        }
    }

    @Override
    public void onClickChangeLevel(final Member member) {
        // the same levels as the adapter offers: strictly between the user's level and the member's
        AgentLevel memberLevel = null;
        // Finds the member's level by id; the null check keeps the first match if ids repeat.
        for (AgentLevel l : mLevels) {
            if (memberLevel == null && l.getId() == member.getLevelId()) {
                memberLevel = l;
            }
        }
        final List<AgentLevel> targets = new ArrayList<>();
        for (AgentLevel l : mLevels) {
            // Only levels with an index strictly above the user's and strictly below the member's
            // qualify. Example: a user at index 1 and a member at index 4 give the levels at
            // indexes 2 and 3. If the member's level id is not in mLevels, nothing qualifies and
            // the dialog has no items.
            if (memberLevel != null && l.getLevelIndex() > mCurrentLevel.getLevelIndex() && l.getLevelIndex() < memberLevel.getLevelIndex()) {
                targets.add(l);
            }
        }
        // The names are in the same order as targets, so the dialog's which index picks the
        // matching level.
        CharSequence[] items = new CharSequence[targets.size()];
        for (int i = 0; i < targets.size(); i++) {
            items[i] = targets.get(i).getName();
        }
        new CustomDialog.Builder(this).setTitle("调整" + member.getUserNickName() + "的等级")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The user's own level is sent along with the member and the chosen
                        // target.
                        presenter.changeMemberAgentLevel(member, targets.get(which), mCurrentLevel);
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void executeOnChangeSuccess() {
        Application.showToastShort("等级已调整");
        // Reloads the list so the member's new level shows.
        refresh(false, false);
    }

    @Override
    public String getRequestKey() {
        return null;
    }

    @Override
    public GetBaseListResultClientResponse<GetMemberListResult> parseCacheData(String cacheContent) {
        return null;
    }

    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetMemberListResult> resp) {
        return null;
    }

    @Override
    public int getPageSize() {
        // The page size is used both for the request and for the last-page check.
        return 15;
    }

    @Override
    public boolean isNeedCacheData() {
        // No caching: this returns false, and the other cache hooks here return null or 0.
        return false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public int getCacheType() {
        return 0;
    }

    @Override
    public long getCacheExpire() {
        return 0;
    }

    @Override
    public String getListEmpty() {
        return "您还没有团队成员哦~";
    }
}
