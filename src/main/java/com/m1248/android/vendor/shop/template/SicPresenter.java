/*
 * Generic list presenter contract, typed by a pager result, its response and the view. It also
 * checks a seller code and changes a member by nickname and uid.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;

public interface SicPresenter <RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends ListView2<RESULT, RESP>> extends ListPresenter<RESULT, RESP, V> {

    void checkSellerCode2(String code);

    void changeSic(String nickName,long uid);
}
