package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.ListView2;

/**
 * The paged comment list of one goods.
 */
public interface CommentListView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>>
        extends ListView2<RESULT, RESP> {
}
