package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * The shop dashboard: shop info and today's figures, the withdraw state, the latest messages,
 * and the suppliers the shop keeper can chat with.
 */
public interface MainShopPresenter extends BasePresenter<ShopMgrView> {

    void requestShopMgrInfo();

    void checkWithdraw();

    /** The latest messages and the unread count. */
    void requestMessageList();

    /** The IM account of a user, to open a chat with it. */
    void requestIMAccount(long userId);

    void requestContactList();
}
