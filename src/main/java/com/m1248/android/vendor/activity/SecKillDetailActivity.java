/*
 * Shows one flash-sale event as a paged list of its goods and drives its share button. The base
 * list activity pages through getRequestObservable, and each page comes back through
 * executeOnLoadData. That method caches the result, feeds the event info and server time to
 * SecKillDetailAdapter, and styles the share button by the event's status. The adapter calls back
 * through SecKillListener when its countdown finishes or the status changes. Sharing uses the
 * cached page's share fields, or asks the presenter when any of them is empty, whose answer
 * arrives in executeOnLoadShare.
 */
package com.m1248.android.vendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.SecKillDetailAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetSecKillGoodsListPageResult;
import com.m1248.android.vendor.api.result.GetShareSecKillResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.message.SecKillSharePresenter;
import com.m1248.android.vendor.message.SecKillSharePresenterImpl;
import com.m1248.android.vendor.message.SecKillShareView;
import com.m1248.android.vendor.model.SecKillGoods;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.widget.ShareHelper;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

public class SecKillDetailActivity extends BaseListClientActivity<GetSecKillGoodsListPageResult<SecKillGoods>, GetBaseListResultClientResponse<GetSecKillGoodsListPageResult<SecKillGoods>>, SecKillShareView, SecKillSharePresenter> implements
        SecKillDetailAdapter.SecKillListener, SecKillShareView {
    /**
     * Intent extra key that carries the event id as a long.
     */
    private static final String KEY_DATA = "key_data";

    @BindView(R.id.tv_share)
    TextView mTvShare;

    /**
     * Last page result, kept so clickShare can reuse its share title, link and description; null
     * until the first page arrives.
     */
    private GetSecKillGoodsListPageResult result;

    /**
     * Event id sent with every page request and share lookup; -1 when the launching intent had no
     * extra.
     */
    private long id;

    /**
     * Starts this screen for the given event id, which init reads back only from KEY_DATA.
     */
    public static void goDetail(Context context, long id) {
        Intent intent = new Intent(context, SecKillDetailActivity.class);
        intent.putExtra(KEY_DATA, id);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read before super.init so the id is already set if the base class starts loading during
        // its init.
        id = getIntent().getLongExtra(KEY_DATA, -1);
        super.init(savedInstanceState);
        // Title reads "flash sale event".
        setActionBarTitle("秒杀活动");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_seckill_detail;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new SecKillDetailAdapter(this);
    }

    @NonNull
    @Override
    public SecKillSharePresenter createPresenter() {
        return new SecKillSharePresenterImpl();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetSecKillGoodsListPageResult<SecKillGoods>>> getRequestObservable(ApiService apiService, int page, int pageSize) {
        // The passed apiService is not used; a new ApiServiceClient is created and called with the
        // event id, the paging values and the current user's token and uid.
        return this.createApiService(
                ApiServiceClient.class).getSecKillGoodsInfo(this.id, page,
                pageSize, Application.getAccessToken(), Application.getUID());
    }

    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetSecKillGoodsListPageResult<SecKillGoods>> response) {
        return super.getGenerateUIData(response);
    }


    @Override
    public void executeOnLoadData(int page, IPagerResult pagerResult, boolean isLoadFromCache) {
        // The cast relies on the page result being a GetSecKillGoodsListPageResult, as the base
        // class's type arguments declare.
        result = (GetSecKillGoodsListPageResult) pagerResult;
        if (result.getInfo() != null) {
            // Agents see "share this event" and others "share and act as agent for this event";
            // the adapter's bottom tip is hidden only for agents.
            mTvShare.setText(result.isAgent() ? "分享此活动" : "分享并代理此活动");
            ((SecKillDetailAdapter) getAdapter()).setHideBottomTip(result.isAgent());
            ((SecKillDetailAdapter) getAdapter()).setServerTime(result.getCurrentTime());
            ((SecKillDetailAdapter) getAdapter()).setSecKillInfo(result.getInfo());
            // A finished event gets a disabled gray button and any other status an enabled red
            // one; onStatusChanged repeats this styling, so change both together.
            switch (result.getInfo().getStatus()) {
                case SecKillInfo.STATUS_DONE:
                    mTvShare.setEnabled(false);
                    mTvShare.setTextColor(getResources().getColor(R.color.text_light));
                    mTvShare.setBackgroundResource(R.drawable.btn_gray_round_selector);
                    break;
                default:
                    mTvShare.setEnabled(true);
                    mTvShare.setTextColor(getResources().getColor(R.color.white));
                    mTvShare.setBackgroundResource(R.drawable.btn_red_round_selector);
                    break;
            }
        }
        // Called last so the adapter already has the event info and server time when the base
        // class hands on the page's rows.
        super.executeOnLoadData(page, pagerResult, isLoadFromCache);
    }

    @Override
    public String getListEmpty() {
        return "暂无该秒杀相关信息";
    }


    @OnClick(R.id.tv_share)
    void clickShare() {
        // Shares at once only when a page is cached and all three share fields are non-empty;
        // otherwise the share info is fetched and shared in executeOnLoadShare.
        if (result == null || TextUtils.isEmpty(result.getShareLink()) || TextUtils.isEmpty(result.getShareDescribe()) ||
                TextUtils.isEmpty(result.getShareTitle())) {
            presenter.loadShareInfo(this.id);
        } else {
            share(result.getShareTitle(), result.getShareLink(), result.getShareDescribe());
        }
    }


    @Override
    public void onSecKillCountDownFinish() {
        // When the adapter's countdown finishes, the list is reloaded so the event's status and
        // times come from the server again.
        refresh(false,true);
    }

    @Override
    public void onStatusChanged(int status) {
        // Same styling as in executeOnLoadData, applied when the adapter reports a status change
        // between loads.
        switch (status) {
            case SecKillInfo.STATUS_DONE:
                mTvShare.setEnabled(false);
                mTvShare.setTextColor(getResources().getColor(R.color.text_light));
                mTvShare.setBackgroundResource(R.drawable.btn_gray_round_selector);
                break;
            default:
                mTvShare.setEnabled(true);
                mTvShare.setTextColor(getResources().getColor(R.color.white));
                mTvShare.setBackgroundResource(R.drawable.btn_red_round_selector);
                break;
        }
    }

    @Override
    public void executeOnLoadShare(GetShareSecKillResult result) {
        // Only the link is checked here, so a share can go out with an empty title or description.
        if (!TextUtils.isEmpty(result.getShareLink())) {
            share(result.getShareTitle(), result.getShareLink(), result.getShareDescribe());
        }
    }

    /**
     * Builds and shows a share dialog for the given title, link and description, using the
     * flash-sale thumbnail.
     */
    private void share(String title, String url, String description) {
        ShareHelper shareHelper = new ShareHelper(this, title, url, description, null,
                new ShareHelper.EmptyListener());
        shareHelper.setThumbResId(R.mipmap.ic_share_seckill);
        shareHelper.showShareDialog(5);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Opens the goods detail only when the adapter has an item at that position.
        SecKillGoods item = (SecKillGoods) getAdapter().getItem(position);
        if (item != null) {
            SecKillGoodsDetailActivity.goDetail(this, item.getId());
        }
    }
}
