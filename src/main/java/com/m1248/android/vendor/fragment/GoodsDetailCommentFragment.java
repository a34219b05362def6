/*
 * Shows the comments on one goods item as a paged list, with a header that gives the positive,
 * neutral and passive share of its comments. newInstance stores the goods id and a drag flag as
 * arguments, and onCreate reads them back. The list base class then calls getRequestObservable
 * once per page to fetch comments for mGoodsId. The header figures come from a Goods handed in
 * through setData, which can run before or after the header views exist. setData stores the goods
 * and fills the header when the view is present, and onBeforeSetHeaders fills it from the stored
 * value, so either order ends with a filled header. refreshIfNeed supplies the id later when the
 * fragment was created with 0.
 */
package com.m1248.android.vendor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.adapter.GoodsDetailCommentAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.BaseListClientFragment;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.goods.CommentListPresenter;
import com.m1248.android.vendor.goods.CommentListView;
import com.m1248.android.vendor.util.CountFormatter;
import com.m1248.android.vendor.model.Comment;
import com.m1248.android.vendor.model.Goods;

import rx.Observable;

public class GoodsDetailCommentFragment extends BaseListClientFragment<GetBaseListPageResultV2<Comment>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>, CommentListView<GetBaseListPageResultV2<Comment>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>>, BaseListPresenter<GetBaseListPageResultV2<Comment>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>, CommentListView<GetBaseListPageResultV2<Comment>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>>>> implements GoodsDetailCommentAdapter.OnCommentActionListener, CommentListView<GetBaseListPageResultV2<Comment>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>> {

    /**
     * Request code for the reply screen; only an OK result carrying this code reloads the list in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_REPLY = 1;
    /**
     * Key under which newInstance writes the goods id and onCreate reads it.
     */
    private static final String KEY_PID = "key_id";
    private static final String KEY_DRAG = "key_drag";

    /**
     * Goods id sent with every comment request; 0 means not known yet, which is the only case
     * refreshIfNeed acts on.
     */
    private long mGoodsId;

    /**
     * Last goods given to setData, kept so the header can be filled once its views are created.
     */
    private Goods mGoods;
    private TextView mTvPositive;
    private ProgressBar mPbPositive;
    private TextView mTvNeutral;
    private ProgressBar mPbNeutral;
    private TextView mTvPassive;
    private ProgressBar mPbPassive;
    private TextView mTvCommentValue;
    /**
     * Set from the arguments in onCreate; until then it is false and getLayoutRes returns the
     * default layout.
     */
    private boolean forDrag;

    @Override
    public BaseListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    /**
     * Values go into the arguments bundle rather than fields because Android keeps the arguments
     * when it re-creates a fragment, and onCreate reads them back from there.
     */
    public static GoodsDetailCommentFragment newInstance(long pid, boolean drag) {
        GoodsDetailCommentFragment fragment = new GoodsDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PID, pid);
        bundle.putBoolean(KEY_DRAG, drag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        if (forDrag) {
            return R.layout.fragment_refresh_list_view_drag;
        }
        return super.getLayoutRes();
    }

    @Override
    protected com.tonlin.common.base.BaseListAdapter generateAdapter() {
        return new GoodsDetailCommentAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id falls back to 0, which leaves the list without an id until refreshIfNeed
        // provides one.
        mGoodsId = getArguments().getLong(KEY_PID, 0);
        forDrag = getArguments().getBoolean(KEY_DRAG, false);
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
    }

    @Override
    protected void onBeforeSetHeaders(ListView lvList) {
        super.onBeforeSetHeaders(lvList);
        // The header views are kept in fields so that fillHeader can update them later, when
        // setData runs after the header already exists.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_header_goods_comment, null);
        mTvPositive = (TextView) headerView.findViewById(R.id.tv_positive);
        mPbPositive = (ProgressBar) headerView.findViewById(R.id.pb_positive);
        mTvNeutral = (TextView) headerView.findViewById(R.id.tv_neutral);
        mPbNeutral = (ProgressBar) headerView.findViewById(R.id.pb_neutral);
        mTvPassive = (TextView) headerView.findViewById(R.id.tv_passive);
        mPbPassive = (ProgressBar) headerView.findViewById(R.id.pb_passive);
        mTvCommentValue = (TextView) headerView.findViewById(R.id.tv_comment_value);
        // Covers the case where setData ran before the header existed: the stored goods is applied
        // now.
        if (mGoods != null) {
            fillHeader(mGoods);
        }
        lvList.addHeaderView(headerView);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>> getRequestObservable(ApiService apiService, int page, int pageSize) {
        ApiServiceClient client = createApiService(ApiServiceClient.class);
        // Page and page size come from the list base class. The access token and user id are read
        // from Application on each call, so a login between pages takes effect on the next
        // request.
        return client.getGoodsComments(mGoodsId, 0, false, page, pageSize, Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂时还没有人评论哦~";
    }

    public void setData(Goods goods) {
        this.mGoods = goods;
        // Without a view the goods is only stored; onBeforeSetHeaders applies it when the header
        // is inflated.
        if (isAdded() && getView() != null) {
            fillHeader(goods);
        }
    }

    private void fillHeader(Goods goods) {
        // Returns early while the header views are not inflated yet.
        if (mTvPassive == null || mTvNeutral == null || mTvPassive == null) {
            return;
        }
        mTvPositive.setText(getResources().getString(R.string.positive_value_format, CountFormatter.formatPercent(goods.getPositiveCommentCount(), goods.getCommentCount())));
        // Each bar uses the total comment count as its max and the category count as its progress.
        // For example, 80 positive out of 100 sets the bar to 80/100, and the text shows
        // formatPercent(80, 100).
        mPbPositive.setMax(goods.getCommentCount());
        mPbPositive.setProgress(goods.getPositiveCommentCount());
        mTvNeutral.setText(getResources().getString(R.string.neutral_value_format, CountFormatter.formatPercent(goods.getNeutralCommentCount(), goods.getCommentCount())));
        mPbNeutral.setMax(goods.getCommentCount());
        mPbNeutral.setProgress(goods.getNeutralCommentCount());
        mTvPassive.setText(getResources().getString(R.string.passive_value_format, CountFormatter.formatPercent(goods.getPassiveCommentCount(), goods.getCommentCount())));
        mPbPassive.setMax(goods.getCommentCount());
        mPbPassive.setProgress(goods.getPassiveCommentCount());
        // The overall value divides by the sum of the three categories, not by getCommentCount.
        // For example, 8 positive, 1 neutral and 1 passive gives formatPercent(8, 10).
        mTvCommentValue.setText(CountFormatter.formatPercent(goods.getPositiveCommentCount(), goods.getPositiveCommentCount() + goods.getNeutralCommentCount() + goods.getPassiveCommentCount()));
    }

    @Override
    public void onLikeClick(Comment comment) {
        // Without an access token the user is sent to the login screen with request code 0.
        if (!Application.hasAccessToken()) {
            ActivityNavigator.goLogin(getActivity(), 0);
        }
    }

    @Override
    public void onReplyClick(Comment comment) {
        if (!Application.hasAccessToken()) {
            ActivityNavigator.goLogin(getActivity(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed reply screen leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_REPLY) {
                refresh(false);
            }
        }
    }

    public void refreshIfNeed(long id) {
        // Only a fragment created without an id takes the new one and reloads; once an id is set,
        // later calls are ignored.
        if (mGoodsId == 0) {
            this.mGoodsId = id;
            refresh(true);
        }
    }
}
