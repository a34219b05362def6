/*
 * Presenter contract for a paged message list that, beyond paging, marks one or all messages read
 * and loads chat account and product details linked to a message.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.message.Message;

public interface MessageListPresenter extends ListPresenter<GetBaseListPageResultV2<Message>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Message>>, MessageListView> {
    void readAllMessages(int level, long moduleId);

    void loadImInfo(long id);

    void markMessageRead(Message message);

    void loadProductInfo(int productId);
}
