/*
 * Callbacks for the shop management screen, each delivering one loaded piece of data.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.result.GetIMAccountByUIDResult;
import com.m1248.android.vendor.api.result.ShopMgrInfoResult;
import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.ShopSic;
import com.m1248.android.vendor.model.message.MessageSummary;

import java.util.List;

public interface ShopMgrView extends BaseView {

    /**
     * Overloaded by the List form below; the call picks one by argument type, an int or a List of
     * MessageSummary.
     */
    void executeOnLoadMessageInfo(int info);

    void executeOnCheckWithdraw(boolean info);

    void executeOnLoadIM(GetIMAccountByUIDResult.ImAccount info);

    void executeOnLoadMessageInfo(List<MessageSummary> info);

    void executeOnLoadList(List<ShopSic> info);

    void executeOnLoadShopMgrInfo(ShopMgrInfoResult info);
}
