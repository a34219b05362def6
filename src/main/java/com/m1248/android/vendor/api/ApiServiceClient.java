package com.m1248.android.vendor.api;

import com.m1248.android.vendor.api.response.CheckWithdrawResultResponse;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetCheckUpdateResultClientResponse;
import com.m1248.android.vendor.api.response.GetCloseOrderReasonsResultResponse;
import com.m1248.android.vendor.api.response.GetCurrentUserResultResponse;
import com.m1248.android.vendor.api.response.GetIMAccountByUIDResultResponse;
import com.m1248.android.vendor.api.response.GetLastestMessageResultResponse;
import com.m1248.android.vendor.api.response.GetSicListResultResponse;
import com.m1248.android.vendor.api.response.GetUnreadMessageCountResultResponse;
import com.m1248.android.vendor.api.response.GetWechatInfoResultResponse;
import com.m1248.android.vendor.api.response.ShopMgrInfoResultResponse;
import com.m1248.android.vendor.api.response.SignUpResultClientResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server API. One pattern for every method: a form POST to "api/&lt;methodName&gt;" whose
 * fields are named after the parameters; the token goes as "access_token", the user id as "uid".
 */
public interface ApiServiceClient {

    /** #1 登录(手机号+密码) */
    @FormUrlEncoded
    @POST("api/signIn")
    Call<SignUpResultClientResponse> signIn(@Field("account") String account, @Field("password") String password);

    /** #10 我的大优码列表 */
    @FormUrlEncoded
    @POST("api/getSicList")
    Call<GetSicListResultResponse> getSicList(@Field("access_token") String token, @Field("uid") long uid);

    /** #16 微信绑定信息 */
    @FormUrlEncoded
    @POST("api/getWechatInfo")
    Call<GetWechatInfoResultResponse> getWechatInfo(@Field("access_token") String token, @Field("uid") long uid);

    /** #17 绑定微信 */
    @FormUrlEncoded
    @POST("api/bindWechat")
    Call<EmptyResultClientResponse> bindWechat(@Field("code") String code, @Field("access_token") String token,
                                               @Field("uid") long uid);

    /** #27 某用户的云信账号 */
    @FormUrlEncoded
    @POST("api/getIMInfoByUID")
    Call<GetIMAccountByUIDResultResponse> getIMInfoByUID(@Field("userId") long userId,
                                                         @Field("access_token") String token, @Field("uid") long uid);

    /** #76 是否有提现申请 */
    @FormUrlEncoded
    @POST("api/checkWithdraw")
    Call<CheckWithdrawResultResponse> checkWithdraw(@Field("access_token") String token, @Field("uid") long uid);

    /** #77 检查更新; appVersion is the app's version code */
    @FormUrlEncoded
    @POST("api/checkUpdate")
    Call<GetCheckUpdateResultClientResponse> checkUpdate(@Field("packageName") String packageName,
                                                         @Field("appVersion") int appVersion,
                                                         @Field("type") int type,
                                                         @Field("channel") String channel);

    /** 未读消息数 */
    @FormUrlEncoded
    @POST("api/getUnreadMessageCount")
    Call<GetUnreadMessageCountResultResponse> getUnreadMessageCount(@Field("access_token") String token,
                                                                    @Field("uid") long uid);

    /** 当前用户 */
    @FormUrlEncoded
    @POST("api/getCurrentUser")
    Call<GetCurrentUserResultResponse> getCurrentUser(@Field("access_token") String token, @Field("uid") long uid);

    /** 关闭订单的原因(按订单类型) */
    @FormUrlEncoded
    @POST("api/getCloseOrderReasons")
    Call<GetCloseOrderReasonsResultResponse> getCloseOrderReasons(@Field("type") int type,
                                                                  @Field("access_token") String token,
                                                                  @Field("uid") long uid);

    /** 店铺管理首页: 店铺与今日数据 */
    @FormUrlEncoded
    @POST("api/getShopMgrInfo")
    Call<ShopMgrInfoResultResponse> getShopMgrInfo(@Field("access_token") String token, @Field("uid") long uid);

    /** 首页最新消息 */
    @FormUrlEncoded
    @POST("api/getLastestMessageList")
    Call<GetLastestMessageResultResponse> getLastestMessageList(@Field("access_token") String token,
                                                                @Field("uid") long uid);

    /** 可联系的供货商(我加入的大优码店铺) */
    @FormUrlEncoded
    @POST("api/getContactList")
    Call<GetSicListResultResponse> getContactList(@Field("access_token") String token, @Field("uid") long uid);
}
