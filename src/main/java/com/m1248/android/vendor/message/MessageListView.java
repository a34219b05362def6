/*
 * View contract for the paged message list, adding callbacks for the results of the presenter's
 * read-marking, chat account and product lookups.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.result.GetIMAccountByUIDResult;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.GetMessageProductInfoResult;
import com.m1248.android.vendor.model.message.Message;

public interface MessageListView extends ListView2<GetBaseListPageResultV2<Message>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Message>>> {
    void executeOnAllReaded();

    /**
     * Receives null when the lookup reply carried no data.
     */
    void executeOnLoadIM(GetIMAccountByUIDResult.ImAccount imAccount);

    void executeOnMessageReaded(Message message);

    /**
     * Gets the requested product id back alongside its info.
     */
    void executeOnLoadProductInfo(long productId, GetMessageProductInfoResult productInfo);
}
