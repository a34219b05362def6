package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.Comment;

/**
 * Pages a goods' comments for its CommentListView.
 */
public class CommentListPresenter extends BaseListPresenter<GetBaseListPageResultV2<Comment>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>,
        CommentListView<GetBaseListPageResultV2<Comment>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>>> {
}
