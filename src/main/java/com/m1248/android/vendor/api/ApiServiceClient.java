package com.m1248.android.vendor.api;

import com.m1248.android.vendor.api.response.AddToCartResultResponse;
import com.m1248.android.vendor.api.response.AddAgentGroupBuyingResultResponse;
import com.m1248.android.vendor.api.response.GetDiscoverBannerListResultResponse;
import com.m1248.android.vendor.api.response.GetDiscoverProxyShopResultResponse;
import com.m1248.android.vendor.api.response.GetProxyCategoryListResultResponse;
import com.m1248.android.vendor.api.response.ApplyShopResultResponse;
import com.m1248.android.vendor.api.response.CheckSellerCodeResultResponse;
import com.m1248.android.vendor.api.response.CheckWithdrawResultResponse;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetCheckUpdateResultClientResponse;
import com.m1248.android.vendor.api.response.GetCloseOrderReasonsResultResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetCurrentUserResultResponse;
import com.m1248.android.vendor.api.response.GetDiscountCouponDetailResultResponse;
import com.m1248.android.vendor.api.response.GetIMAccountByUIDResultResponse;
import com.m1248.android.vendor.api.response.GetGoodsDetailResultResponse;
import com.m1248.android.vendor.api.response.GetIMInfoByPidResultResponse;
import com.m1248.android.vendor.api.response.GetGroupBuyingInfoResultResponse;
import com.m1248.android.vendor.api.response.GetIMInfoByGroupBuyingResultResponse;
import com.m1248.android.vendor.api.response.GetRepaymentInfoResultResponse;
import com.m1248.android.vendor.api.response.GetMemberResultClientResponse;
import com.m1248.android.vendor.api.response.GetShopDataResultResponse;
import com.m1248.android.vendor.api.response.GetShopDaysDataResultResponse;
import com.m1248.android.vendor.api.result.GetAccountBalanceListResult;
import com.m1248.android.vendor.api.result.GetMemberListResult;
import com.m1248.android.vendor.model.ClientInfo;
import com.m1248.android.vendor.api.response.GetInviteMemberResultClientResponse;
import com.m1248.android.vendor.api.response.GetLastestMessageResultResponse;
import com.m1248.android.vendor.api.response.GetMessageCenterInfoResultResponse;
import com.m1248.android.vendor.api.response.GetMeInfoResultResponse;
import com.m1248.android.vendor.api.response.GetOrderDetailResultResponse;
import com.m1248.android.vendor.api.response.GetOrderLogisticsResultResponse;
import com.m1248.android.vendor.api.response.GetPrepareDeliverGoodsResultResponse;
import com.m1248.android.vendor.api.response.GetMessageProductInfoResultResponse;
import com.m1248.android.vendor.api.response.GetReadMessageResultResponse;
import com.m1248.android.vendor.api.response.GetRegCodeResultClientResponse;
import com.m1248.android.vendor.api.response.GetRegResultResponse;
import com.m1248.android.vendor.api.response.GetSecKillGoodsDetailResultResponse;
import com.m1248.android.vendor.api.response.GetSecKillInfoV2Response;
import com.m1248.android.vendor.api.response.GetShareSecKillResultResponse;
import com.m1248.android.vendor.api.response.GetSicListResultResponse;
import com.m1248.android.vendor.api.response.GetUnreadMessageCountResultResponse;
import com.m1248.android.vendor.api.response.GetWechatInfoResultResponse;
import com.m1248.android.vendor.api.response.PutawayResultResponse;
import com.m1248.android.vendor.api.response.ShopMgrInfoResultResponse;
import com.m1248.android.vendor.api.response.SignUpResultClientResponse;
import com.m1248.android.vendor.api.response.VerifyChangePwdCodeResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.api.result.GetSecKillGoodsListPageResult;
import com.m1248.android.vendor.api.result.GetShopMessageResult;
import com.m1248.android.vendor.api.result.GetSicListResult;
import com.m1248.android.vendor.model.Comment;
import com.m1248.android.vendor.model.DiscoverProxy;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.ProxyGoods;
import com.m1248.android.vendor.model.SecKillGoods;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.model.SecKillInfoV2;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.model.material.Material;
import com.m1248.android.vendor.model.materialV2.FollowMaterialShop;
import com.m1248.android.vendor.model.message.Message;

import com.m1248.android.vendor.api.response.GetShopSettingsResultResponse;
import com.m1248.android.vendor.api.response.GetPartnerShopInfoResultResponse;
import com.m1248.android.vendor.api.response.UploadImageResultClientResponse;
import com.m1248.android.vendor.api.response.GetCurrentShopTemplateResultResponse;
import com.m1248.android.vendor.api.response.SaveTemplateResultResponse;
import com.m1248.android.vendor.api.response.GetTemplateTopBgListResultResponse;
import com.m1248.android.vendor.api.response.GetShopTemplateListResultResponseV2;
import com.m1248.android.vendor.model.ShopGoodsListStyle;
import com.m1248.android.vendor.model.address.Consignee;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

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

    /** #2 注册 */
    @FormUrlEncoded
    @POST("api/signUp")
    Call<SignUpResultClientResponse> signUp(@Field("mobile") String mobile, @Field("password") String password,
                                            @Field("code") String code);

    /** #3 微信登录(授权码) */
    @FormUrlEncoded
    @POST("api/wechatLogin")
    Call<SignUpResultClientResponse> wechatLogin(@Field("code") String code);

    /** #4 注册验证码; method "text" | "voice" */
    @FormUrlEncoded
    @POST("api/verifySmsReg")
    Call<GetRegResultResponse> verifySmsReg(@Field("mobile") String mobile, @Field("method") String method,
                                            @Field("bizType") String bizType);

    /** #5 绑定手机的验证码 */
    @FormUrlEncoded
    @POST("api/getBindCode")
    Call<GetRegResultResponse> getBindCode(@Field("mobile") String mobile, @Field("type") String type,
                                           @Field("level") String level, @Field("access_token") String token,
                                           @Field("uid") long uid);

    /** #6 绑定手机 */
    @FormUrlEncoded
    @POST("api/bindMobile")
    Call<EmptyResultClientResponse> bindMobile(@Field("mobile") String mobile, @Field("password") String password,
                                               @Field("code") String code, @Field("access_token") String token,
                                               @Field("uid") long uid);

    /** #7 重置密码的验证码 */
    @FormUrlEncoded
    @POST("api/findPwdResetGetCode")
    Call<GetRegResultResponse> findPwdResetGetCode(@Field("mobile") String mobile, @Field("type") String type,
                                                   @Field("level") String level, @Field("access_token") String token,
                                                   @Field("uid") long uid);

    /** #8 找回密码的验证码 */
    @FormUrlEncoded
    @POST("api/findPwdGetCode")
    Call<GetRegResultResponse> findPwdGetCode(@Field("mobile") String mobile, @Field("type") String type,
                                              @Field("level") String level, @Field("access_token") String token,
                                              @Field("uid") long uid);

    /** #9 设置新密码; type 10 找回, 20 重置 */
    @FormUrlEncoded
    @POST("api/findPwdReset")
    Call<EmptyResultClientResponse> findPwdReset(@Field("mobile") String mobile, @Field("password") String password,
                                                 @Field("code") String code, @Field("type") int type,
                                                 @Field("access_token") String token, @Field("uid") long uid);

    /** #11 检查并添加大优码 */
    @FormUrlEncoded
    @POST("api/checkSellerCode")
    Call<CheckSellerCodeResultResponse> checkSellerCode(@Field("add") boolean add, @Field("code") String code,
                                                        @Field("access_token") String token, @Field("uid") long uid);

    /** #12 切换当前大优码 */
    @FormUrlEncoded
    @POST("api/changeToSic")
    Call<GetInviteMemberResultClientResponse> changeToSic(@Field("sic") String sic, @Field("shopId") long shopId,
                                                          @Field("access_token") String token, @Field("uid") long uid);

    /** #13 我的大优码列表(列表页) */
    @FormUrlEncoded
    @POST("api/getSicListV2")
    Observable<GetBaseListResultClientResponse<GetSicListResult>> getSicListV2(@Field("access_token") String token,
                                                                               @Field("uid") long uid);

    /** #18 申请合伙人的验证码 */
    @FormUrlEncoded
    @POST("api/verifySmsPartner")
    Call<GetRegCodeResultClientResponse> verifySmsPartner(@Field("mobile") String mobile,
                                                          @Field("sendType") String sendType,
                                                          @Field("verifyType") String verifyType);

    /** #19 申请合伙人 */
    @FormUrlEncoded
    @POST("api/submitApplyPartner")
    Call<ApplyShopResultResponse> submitApplyPartner(@Field("partnerName") String partnerName,
                                                     @Field("realName") String realName,
                                                     @Field("mobile") String mobile,
                                                     @Field("provinceId") int provinceId,
                                                     @Field("areaId") int areaId,
                                                     @Field("cityId") int cityId,
                                                     @Field("vcode") String vcode,
                                                     @Field("address") String address,
                                                     @Field("access_token") String token, @Field("uid") long uid);

    /** 修改支付密码的验证码(发到当前用户的手机) */
    @FormUrlEncoded
    @POST("api/getPayPwdCode")
    Call<GetRegResultResponse> getPayPwdCode(@Field("mobile") String mobile, @Field("access_token") String token,
                                             @Field("uid") long uid);

    /** 验证修改支付密码的验证码, 返回修改用的 k */
    @FormUrlEncoded
    @POST("api/verifyPayPwdCode")
    Call<VerifyChangePwdCodeResultResponse> verifyPayPwdCode(@Field("code") String code,
                                                             @Field("access_token") String token,
                                                             @Field("uid") long uid);

    /** 设置新的支付密码 */
    @FormUrlEncoded
    @POST("api/changePayPwd")
    Call<EmptyResultClientResponse> changePayPwd(@Field("k") String k, @Field("password") String password,
                                                 @Field("access_token") String token, @Field("uid") long uid);

    /** #21 消息中心: 各类未读数 */
    @FormUrlEncoded
    @POST("api/getMessageCenterInfo")
    Call<GetMessageCenterInfoResultResponse> getMessageCenterInfo(@Field("access_token") String token,
                                                                  @Field("uid") long uid);

    /** #22 某类消息(2020 订单, 9910 系统, 3010 店铺), 分页 */
    @FormUrlEncoded
    @POST("api/getMessageList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Message>>> getMessageList(
            @Field("category") int category, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** #23 某个店铺的消息, 分页 */
    @FormUrlEncoded
    @POST("api/getMessageList4Shop")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Message>>> getMessageList4Shop(
            @Field("category") int category, @Field("sourceId") long sourceId, @Field("page") int page,
            @Field("pageSize") int pageSize, @Field("access_token") String token, @Field("uid") long uid);

    /** #24 店铺消息: 每个店铺的最新消息和未读数 */
    @FormUrlEncoded
    @POST("api/getShopMessage")
    Observable<GetBaseListResultClientResponse<GetShopMessageResult>> getShopMessage(
            @Field("access_token") String token, @Field("uid") long uid);

    /** #25 全部标为已读: level 为消息类别, moduleId 为店铺(0 为整个类别) */
    @FormUrlEncoded
    @POST("api/setMessageReadedAll")
    Call<EmptyResultClientResponse> setMessageReadedAll(@Field("level") int level, @Field("moduleId") long moduleId,
                                                        @Field("zero") long zero,
                                                        @Field("access_token") String token, @Field("uid") long uid);

    /** #26 一条消息标为已读, 返回该消息 */
    @FormUrlEncoded
    @POST("api/setMessageReaded")
    Call<GetReadMessageResultResponse> setMessageReaded(@Field("messageId") long messageId, @Field("zero") long zero,
                                                        @Field("access_token") String token, @Field("uid") long uid);

    /** #28 消息里的商品 */
    @FormUrlEncoded
    @POST("api/getMessageProductInfo")
    Call<GetMessageProductInfoResultResponse> getMessageProductInfo(@Field("productId") int productId,
                                                                    @Field("access_token") String token,
                                                                    @Field("uid") long uid);

    /** #29 优惠券详情 */
    @FormUrlEncoded
    @POST("api/getCouponInfo")
    Call<GetDiscountCouponDetailResultResponse> getCouponInfo(@Field("settingId") long settingId,
                                                              @Field("dataId") long dataId,
                                                              @Field("shopId") long shopId,
                                                              @Field("access_token") String token,
                                                              @Field("uid") long uid);

    /** #30 秒杀商品详情 */
    @FormUrlEncoded
    @POST("api/getSecKillGoodsDetail")
    Call<GetSecKillGoodsDetailResultResponse> getSecKillGoodsDetail(@Field("secKillId") int secKillId,
                                                                    @Field("access_token") String token,
                                                                    @Field("uid") long uid);

    /** #31 秒杀活动的分享信息 */
    @FormUrlEncoded
    @POST("api/getShareSecKillInfo")
    Call<GetShareSecKillResultResponse> getShareSecKillInfo(@Field("shareId") long shareId,
                                                            @Field("access_token") String token,
                                                            @Field("uid") long uid);

    /** #32 秒杀活动的商品, 分页(带活动信息) */
    @FormUrlEncoded
    @POST("api/getSecKillGoodsInfo")
    Observable<GetBaseListResultClientResponse<GetSecKillGoodsListPageResult<SecKillGoods>>> getSecKillGoodsInfo(
            @Field("seckillId") long seckillId, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 秒杀活动的最新状态(与首件商品), 秒杀消息用 */
    @FormUrlEncoded
    @POST("api/getSecKillInfo")
    Call<GetSecKillInfoV2Response> getSecKillInfo(@Field("seckillInfoId") long seckillInfoId,
                                                  @Field("access_token") String token, @Field("uid") long uid);

    /** #33 可选的秒杀活动(未结束), 每行是一个货源店铺的活动, 分页 */
    @FormUrlEncoded
    @POST("api/getADSecKillPickerList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfo>>>> getADSecKillPickerList(
            @Field("page") int pageIndex, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** #34 可选的秒杀商品(未结束的活动), 每行是一个活动的商品, 分页 */
    @FormUrlEncoded
    @POST("api/getADSecKillGoodsPickerList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfoV2>>>> getADSecKillGoodsPickerList(
            @Field("page") int pageIndex, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** #35 自有商品: 在售; type is always 20 */
    @FormUrlEncoded
    @POST("api/getGoodsMgrGoodsList4SelfOnOffer")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> getGoodsMgrGoodsList4SelfOnOffer(
            @Field("access_token") String token, @Field("uid") long uid, @Field("type") int type,
            @Field("pageSize") int pageSize, @Field("page") int page);

    /** #36 自有商品: 已下架; type is always 20 */
    @FormUrlEncoded
    @POST("api/getGoodsMgrGoodsList4SelfSoldOut")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> getGoodsMgrGoodsList4SelfSoldOut(
            @Field("access_token") String token, @Field("uid") long uid, @Field("type") int type,
            @Field("pageSize") int pageSize, @Field("page") int page);

    /** #37 代理商品(别家的商品在我的店铺): status 10 在售, 20 已下架 */
    @FormUrlEncoded
    @POST("api/getGoodsMgrGoodsList4Proxy")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> getGoodsMgrGoodsList4Proxy(
            @Field("access_token") String token, @Field("uid") long uid, @Field("shopId") int shopId,
            @Field("status") int status, @Field("pageSize") int pageSize, @Field("page") int page);

    /** #38 下架自有商品; ids "[id,..]" (product ids), platform 13 */
    @FormUrlEncoded
    @POST("api/goodsSoldOut4SelfOffer")
    Call<EmptyResultClientResponse> goodsSoldOut4SelfOffer(@Field("access_token") String token, @Field("uid") long uid,
                                                           @Field("platform") int platform, @Field("ids") String ids);

    /** #39 下架代理商品; ids "[partnerProductId,..]" */
    @FormUrlEncoded
    @POST("api/goodsSoldOut4Proxy")
    Call<EmptyResultClientResponse> goodsSoldOut4Proxy(@Field("access_token") String token, @Field("uid") long uid,
                                                       @Field("platform") int platform, @Field("ids") String ids);

    /** #40 上架自有商品; ids "[id,..]" */
    @FormUrlEncoded
    @POST("api/goodsPutaway4SelfOffer")
    Call<PutawayResultResponse> goodsPutaway4SelfOffer(@Field("access_token") String token, @Field("uid") long uid,
                                                       @Field("platform") int platform, @Field("ids") String ids);

    /** #41 上架代理商品(没有时加到我的店铺); ids "[partnerProductId,..]"; answers the shop product ids */
    @FormUrlEncoded
    @POST("api/goodsPutaway4Proxy")
    Call<PutawayResultResponse> goodsPutaway4Proxy(@Field("access_token") String token, @Field("uid") long uid,
                                                   @Field("platform") int platform, @Field("ids") String ids);

    /** #42 删除自有商品; ids "[id,..]" */
    @FormUrlEncoded
    @POST("api/goodsDelete4SelfOffer")
    Call<EmptyResultClientResponse> goodsDelete4SelfOffer(@Field("access_token") String token, @Field("uid") long uid,
                                                          @Field("platform") int platform, @Field("ids") String ids);

    /** #43 从我的店铺移除代理商品; ids "[partnerProductId,..]" */
    @FormUrlEncoded
    @POST("api/goodsDelete4Proxy")
    Call<EmptyResultClientResponse> goodsDelete4Proxy(@Field("access_token") String token, @Field("uid") long uid,
                                                      @Field("platform") int platform, @Field("ids") String ids);

    /** #44 不再供给代销(自有商品); status is always 50 */
    @FormUrlEncoded
    @POST("api/cancelConsignment")
    Call<EmptyResultClientResponse> cancelConsignment(@Field("productId") long productId, @Field("status") int status,
                                                      @Field("access_token") String token, @Field("uid") long uid,
                                                      @Field("platform") int platform);

    /** #45 商品详情; targetId is the product id; fromEntry: from != -1 */
    @FormUrlEncoded
    @POST("api/getGoodsDetail")
    Call<GetGoodsDetailResultResponse> getGoodsDetail(@Field("targetId") long targetId,
                                                      @Field("fromEntry") boolean fromEntry,
                                                      @Field("fromAgent") boolean fromAgent,
                                                      @Field("access_token") String token, @Field("uid") long uid,
                                                      @Field("platform") int platform);

    /** #46 我店铺里的代理商品详情; targetId is the shop product id */
    @FormUrlEncoded
    @POST("api/getGoodsDetail4Proxy")
    Call<GetGoodsDetailResultResponse> getGoodsDetail4Proxy(@Field("targetId") long targetId,
                                                            @Field("fromEntry") boolean fromEntry,
                                                            @Field("access_token") String token, @Field("uid") long uid,
                                                            @Field("platform") int platform);

    /** #47 商品供货商的云信账号 */
    @FormUrlEncoded
    @POST("api/getIMInfoByPID")
    Call<GetIMInfoByPidResultResponse> getIMInfoByPID(@Field("productId") long productId,
                                                      @Field("access_token") String token, @Field("uid") long uid);

    /** #48 立即购买(加入购物车); shopTypeId 10 自营, 30 代理, 40 代销 */
    @FormUrlEncoded
    @POST("api/addCart")
    Call<AddToCartResultResponse> addCart(@Field("skuId") int skuId, @Field("productId") int productId,
                                          @Field("needChooseSku") boolean needChooseSku,
                                          @Field("shopProductId") long shopProductId, @Field("shopId") long shopId,
                                          @Field("shopTypeId") int shopTypeId, @Field("platform") int platform,
                                          @Field("access_token") String token, @Field("uid") long uid);

    /** #49 商品评价, 分页; level 0 全部 (10 好评, 20 中评, 30 差评) */
    @FormUrlEncoded
    @POST("api/getGoodsComments")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Comment>>> getGoodsComments(
            @Field("productId") long productId, @Field("level") int level, @Field("hasImage") boolean hasImage,
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 代销商品: 我的在售商品及其代销设置(isPartnerProduct, 规格的 proxyPrice), 分页 */
    @FormUrlEncoded
    @POST("api/getConsignmentGoodsList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> getConsignmentGoodsList(
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 设置代销价; skuSpecs is the JSON array of model.SKUSpecs {skuSpecs, skuPrice, proxyPrice} */
    @FormUrlEncoded
    @POST("api/setConsignment")
    Call<EmptyResultClientResponse> setConsignment(@Field("productId") long productId,
                                                   @Field("skuSpecs") String skuSpecs,
                                                   @Field("access_token") String token, @Field("uid") long uid);

    /** 编辑自有商品: 标题, 价格(分), 库存 */
    @FormUrlEncoded
    @POST("api/updateGoods")
    Call<EmptyResultClientResponse> updateGoods(@Field("id") long id, @Field("title") String title,
                                                @Field("price") long price, @Field("stock") int stock,
                                                @Field("access_token") String token, @Field("uid") long uid);

    // ---- 货源市场 (goods market): a row is a supplier's offer (ProxyGoods.id = partner product) ----
    // platform 13, productType 20, channel 50 as the callers pass them.

    /** #50 货源市场: 某分类(catCode, 见 getProxyCategoryList)的商品, 分页 */
    @FormUrlEncoded
    @POST("api/getProxyGoodsList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>> getProxyGoodsList(
            @Field("access_token") String token, @Field("uid") long uid, @Field("platform") int platform,
            @Field("productType") int productType, @Field("channel") int channel, @Field("catCode") String catCode,
            @Field("page") int page, @Field("pageSize") int pageSize);

    /** #51 货源市场: 标题含关键词的商品, 分页 */
    @FormUrlEncoded
    @POST("api/postProxyGoodsList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>> postProxyGoodsList(
            @Field("access_token") String token, @Field("uid") long uid, @Field("platform") int platform,
            @Field("productType") int productType, @Field("channel") int channel, @Field("keyword") String keyword,
            @Field("page") int page, @Field("pageSize") int pageSize);

    /** #52 货源市场: 某广告位(DiscoverBanner.getId())的商品, 分页 */
    @FormUrlEncoded
    @POST("api/postProxyGoodsListTarget")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>> postProxyGoodsListTarget(
            @Field("access_token") String token, @Field("uid") long uid, @Field("platform") int platform,
            @Field("productType") int productType, @Field("channel") int channel, @Field("targetId") long targetId,
            @Field("page") int page, @Field("pageSize") int pageSize);

    /** 货源市场分类 */
    @FormUrlEncoded
    @POST("api/getProxyCategoryList")
    Call<GetProxyCategoryListResultResponse> getProxyCategoryList(@Field("access_token") String token,
                                                                   @Field("uid") long uid);

    /** 货源市场广告位 */
    @FormUrlEncoded
    @POST("api/getDiscoverBannerList")
    Call<GetDiscoverBannerListResultResponse> getDiscoverBannerList(@Field("access_token") String token,
                                                                     @Field("uid") long uid);

    /** 货源店铺列表(每个店铺带几件商品), 分页 */
    @FormUrlEncoded
    @POST("api/getDiscoverProxyList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>> getDiscoverProxyList(
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 一个货源店铺(店铺, 商品数, 几件商品) */
    @FormUrlEncoded
    @POST("api/getDiscoverProxyShop")
    Call<GetDiscoverProxyShopResultResponse> getDiscoverProxyShop(@Field("shopId") long shopId,
                                                                  @Field("access_token") String token,
                                                                  @Field("uid") long uid);

    /** 货源店铺的商品, 分页 */
    @FormUrlEncoded
    @POST("api/getShopProxyGoodsList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>> getShopProxyGoodsList(
            @Field("shopId") long shopId, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 货源店铺的拼团, 分页 */
    @FormUrlEncoded
    @POST("api/getShopGroupBuyList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> getShopGroupBuyList(
            @Field("shopId") long shopId, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 货源店铺的同址团, 分页 */
    @FormUrlEncoded
    @POST("api/getShopGrouponList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> getShopGrouponList(
            @Field("shopId") long shopId, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** #53 我店铺的拼团(partnerShopProduct = 我的代理), 分页 */
    @FormUrlEncoded
    @POST("api/getMgrAgentGroupBuyList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> getMgrAgentGroupBuyList(
            @Field("page") int page, @Field("pageSize") int rows,
            @Field("access_token") String token, @Field("uid") long uid);

    /** #54 我店铺的同址团, 分页 */
    @FormUrlEncoded
    @POST("api/getMgrAgentGrouponList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> getMgrAgentGrouponList(
            @Field("page") int page, @Field("pageSize") int rows,
            @Field("access_token") String token, @Field("uid") long uid);

    /** #55 把拼团(AgentGroupBuy.getPartnerProduct().getId())添加到我的店铺 */
    @FormUrlEncoded
    @POST("api/addAgentGroupBuying")
    Call<AddAgentGroupBuyingResultResponse> addAgentGroupBuying(@Field("partnerProductId") long partnerProductId,
                                                                @Field("access_token") String token,
                                                                @Field("uid") long uid);

    /** #56 从我的店铺移除拼团(我的代理 id: getAgentProduct().getId() / getPartnerShopProduct().getId()) */
    @FormUrlEncoded
    @POST("api/deleteAgentGroupBuying")
    Call<EmptyResultClientResponse> deleteAgentGroupBuying(@Field("id") long id, @Field("access_token") String token,
                                                           @Field("uid") long uid);

    /** #59 把同址团添加到我的店铺 */
    @FormUrlEncoded
    @POST("api/addAgentGroupOn")
    Call<AddAgentGroupBuyingResultResponse> addAgentGroupOn(@Field("partnerProductId") long partnerProductId,
                                                            @Field("access_token") String token,
                                                            @Field("uid") long uid);

    /** #60 从我的店铺移除同址团 */
    @FormUrlEncoded
    @POST("api/deleteAgentGroupon")
    Call<EmptyResultClientResponse> deleteAgentGroupon(@Field("id") long id, @Field("access_token") String token,
                                                       @Field("uid") long uid);

    /** #57 拼团详情(按供货商的拼团 id: partnerProductId), 含正在拼的团 */
    @FormUrlEncoded
    @POST("api/getAgentGroupbuyingDetail")
    Call<GetGroupBuyingInfoResultResponse> getAgentGroupbuyingDetail(@Field("partnerProductId") long partnerProductId,
                                                                     @Field("access_token") String token,
                                                                     @Field("uid") long uid);

    /** #58 拼团供货商的云信账号 */
    @FormUrlEncoded
    @POST("api/getAgentGroupBuyingIM")
    Call<GetIMInfoByGroupBuyingResultResponse> getAgentGroupBuyingIM(@Field("groupBuyingId") long groupBuyingId,
                                                                     @Field("access_token") String token,
                                                                     @Field("uid") long uid);

    /** #61 同址团详情(按 partnerProductId) */
    @FormUrlEncoded
    @POST("api/getAgentGrouponDetail")
    Call<GetGroupBuyingInfoResultResponse> getAgentGrouponDetail(@Field("partnerProductId") long partnerProductId,
                                                                 @Field("access_token") String token,
                                                                 @Field("uid") long uid);

    /** #62 同址团供货商的云信账号 */
    @FormUrlEncoded
    @POST("api/getAgentGrouponIM")
    Call<GetIMInfoByGroupBuyingResultResponse> getAgentGrouponIM(@Field("groupOnId") long groupOnId,
                                                                 @Field("access_token") String token,
                                                                 @Field("uid") long uid);

    // ---- 批发中心 (wholesale) ----

    /** 批发中心的还款信息(待还款订单数, 待还金额) */
    @FormUrlEncoded
    @POST("api/getRepaymentInfo")
    Call<GetRepaymentInfoResultResponse> getRepaymentInfo(@Field("access_token") String token,
                                                          @Field("uid") long uid);

    // ---- 素材 (materials) ----

    /** 发现素材: 某标签(0 = 全部)的素材, 新的在前, 分页 */
    @FormUrlEncoded
    @POST("api/getDiscoverMaterialList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>>> getDiscoverMaterialList(
            @Field("tagId") long tagId, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 我收藏的素材, 最近收藏的在前, 分页 */
    @FormUrlEncoded
    @POST("api/getFavoriteMaterialList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>>> getFavoriteMaterialList(
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 收藏素材 */
    @FormUrlEncoded
    @POST("api/addMaterialFavorite")
    Call<EmptyResultClientResponse> addMaterialFavorite(@Field("materialId") long materialId,
                                                        @Field("access_token") String token, @Field("uid") long uid);

    /** 取消收藏素材 */
    @FormUrlEncoded
    @POST("api/removeMaterialFavorite")
    Call<EmptyResultClientResponse> removeMaterialFavorite(@Field("materialId") long materialId,
                                                           @Field("access_token") String token, @Field("uid") long uid);

    /** 我关注的素材店铺, 分页 */
    @FormUrlEncoded
    @POST("api/getFollowMaterialShopList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<FollowMaterialShop>>> getFollowMaterialShopList(
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    // ---- 订单 (orders) ----

    /** 卖出的订单(我店铺的), 新的在前, 分页; status 0 = 全部, 否则 10 待付款/20 待发货/30 已发货/40 已完成/50 已关闭/60 退款中 */
    @FormUrlEncoded
    @POST("api/getSoldOrderList")
    Observable<GetBaseListResultClientResponse<GetOrderListResult>> getSoldOrderList(
            @Field("status") int status, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 发货前的数据(快递公司, 买家收货人与订单, 上次用的快递, 发货地址), 按订单号 */
    @FormUrlEncoded
    @POST("api/getPrepareDeliverGoods")
    Call<GetPrepareDeliverGoodsResultResponse> getPrepareDeliverGoods(@Field("serialNumber") String serialNumber,
                                                                      @Field("access_token") String token,
                                                                      @Field("uid") long uid);

    /** 发货: type 0 快递(expressId + expressNo), 1 无需物流; addressId 为店铺发货地址 */
    @FormUrlEncoded
    @POST("api/deliverGoods")
    Call<EmptyResultClientResponse> deliverGoods(@Field("orderId") long orderId, @Field("type") int type,
                                                 @Field("addressId") long addressId,
                                                 @Field("expressId") long expressId,
                                                 @Field("expressName") String expressName,
                                                 @Field("expressNo") String expressNo,
                                                 @Field("access_token") String token, @Field("uid") long uid);

    /** 取消(关闭)待付款的订单, reason 为取消原因 */
    @FormUrlEncoded
    @POST("api/cancelOrder")
    Call<EmptyResultClientResponse> cancelOrder(@Field("orderId") long orderId, @Field("reason") String reason,
                                                @Field("access_token") String token, @Field("uid") long uid);

    /** 同意退款(OrderGoods.getRefund().getId()) */
    @FormUrlEncoded
    @POST("api/agreeRefund")
    Call<EmptyResultClientResponse> agreeRefund(@Field("refundId") long refundId,
                                                @Field("access_token") String token, @Field("uid") long uid);

    /** 拒绝退款, reason 为拒绝原因 */
    @FormUrlEncoded
    @POST("api/refuseRefund")
    Call<EmptyResultClientResponse> refuseRefund(@Field("refundId") long refundId, @Field("reason") String reason,
                                                 @Field("access_token") String token, @Field("uid") long uid);

    /** 订单的物流(快递与跟踪信息) */
    @FormUrlEncoded
    @POST("api/getOrderLogistics")
    Call<GetOrderLogisticsResultResponse> getOrderLogistics(@Field("orderId") long orderId,
                                                            @Field("access_token") String token,
                                                            @Field("uid") long uid);

    /** 我买的订单, 新的在前, 分页; status 0 = 全部, 10/20/30/40/50/60, -10 = 待评价(只含未评价的商品); shopId 0 = 所有店铺 */
    @FormUrlEncoded
    @POST("api/getOrderList")
    Observable<GetBaseListResultClientResponse<GetOrderListResult>> getOrderList(
            @Field("status") int status, @Field("shopId") long shopId, @Field("page") int page,
            @Field("pageSize") int pageSize, @Field("access_token") String token, @Field("uid") long uid);

    /** 我的退款/售后(我买的订单里有退款的商品), 分页 */
    @FormUrlEncoded
    @POST("api/getRefundList")
    Observable<GetBaseListResultClientResponse<GetOrderListResult>> getRefundList(
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 订单详情(按订单号; 卖家或买家可看) */
    @FormUrlEncoded
    @POST("api/getOrderDetail")
    Call<GetOrderDetailResultResponse> getOrderDetail(@Field("serialNumber") String serialNumber,
                                                      @Field("access_token") String token, @Field("uid") long uid);

    /** 批发(进货)订单: 我的店铺向货源店铺进的货, 新的在前, 分页; status 0 = 全部 */
    @FormUrlEncoded
    @POST("api/getWholesaleOrderList")
    Observable<GetBaseListResultClientResponse<GetOrderListResult>> getWholesaleOrderList(
            @Field("status") int status, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** "我的"页信息: 我买的订单各状态的数目; shopId 0 = 所有店铺 */
    @FormUrlEncoded
    @POST("api/getMeInfo")
    Call<GetMeInfoResultResponse> getMeInfo(@Field("shopId") long shopId, @Field("access_token") String token,
                                            @Field("uid") long uid);

    /** #20 邀请信息: 店铺名, 大优码, 分享链接 */
    @FormUrlEncoded
    @POST("api/getInviteMemberInfo")
    Call<GetInviteMemberResultClientResponse> getInviteMemberInfo(@Field("access_token") String token,
                                                                  @Field("uid") long uid);

    /** #63 店铺信息(预览), 含模板 */
    @FormUrlEncoded
    @POST("api/getPartnerShopInfo")
    Call<GetPartnerShopInfoResultResponse> getPartnerShopInfo(@Field("shopId") long shopId,
                                                             @Field("access_token") String token,
                                                             @Field("uid") long uid);

    /** 店铺(预览)的在售商品, 分页 */
    @FormUrlEncoded
    @POST("api/getPartnerShopGoodsList")
    Observable<GetBaseListResultClientResponse<GetBaseListResultV2<Goods>>> getPartnerShopGoodsList(
            @Field("shopId") long shopId, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** #64 店铺设置 */
    @FormUrlEncoded
    @POST("api/getShopSettingsInfo")
    Call<GetShopSettingsResultResponse> getShopSettingsInfo(@Field("access_token") String token,
                                                            @Field("uid") long uid, @Field("shopTypeId") int shopTypeId);

    /** #65 保存店铺资料; 店铺名不能为空 */
    @FormUrlEncoded
    @POST("api/saveShopSettings")
    Call<EmptyResultClientResponse> saveShopSettings(@Field("access_token") String token, @Field("uid") long uid,
                                                     @Field("shopTypeId") int shopTypeId,
                                                     @Field("logo") String logo, @Field("name") String name,
                                                     @Field("introduce") String introduce,
                                                     @Field("topBackgroundPic") String topBackgroundPic,
                                                     @Field("wechatCard") String wechatCard);

    /** #66 保存线下门店地址(PartnerShop.Address 的 JSON) */
    @FormUrlEncoded
    @POST("api/saveShopOfflineAddress")
    Call<EmptyResultClientResponse> saveShopOfflineAddress(@Field("access_token") String token, @Field("uid") long uid,
                                                           @Field("type") int type, @Field("address") String address);

    /** #67 保存店铺地址(PartnerShop.Address 的 JSON) */
    @FormUrlEncoded
    @POST("api/saveShopAddress")
    Call<EmptyResultClientResponse> saveShopAddress(@Field("address") String address, @Field("type") int type,
                                                    @Field("access_token") String token, @Field("uid") long uid);

    /** #68 上传图片(multipart), 返回图片地址 */
    @Multipart
    @POST("api/commonUploadImage")
    Call<UploadImageResultClientResponse> commonUploadImage(@Part("image\"; filename=\"image.jpg") RequestBody image,
                                                            @Part("type") RequestBody type,
                                                            @Part("access_token") RequestBody token,
                                                            @Part("uid") RequestBody uid);

    /** #69 当前店铺模板 */
    @FormUrlEncoded
    @POST("api/getCurrentTemplate")
    Call<GetCurrentShopTemplateResultResponse> getCurrentTemplate(@Field("access_token") String token,
                                                                  @Field("uid") long uid);

    /** #70 应用/保存店铺模板 */
    @FormUrlEncoded
    @POST("api/saveShopTemplateV2")
    Call<SaveTemplateResultResponse> saveShopTemplateV2(@Field("templateCode") String templateCode,
                                                        @Field("bgTop") String bgTop,
                                                        @Field("productListStyle") int productListStyle,
                                                        @Field("components") String components,
                                                        @Field("access_token") String token, @Field("uid") long uid);

    /** 店铺模板列表(按分类) */
    @FormUrlEncoded
    @POST("api/getShopTemplateListV2")
    Observable<GetShopTemplateListResultResponseV2> getShopTemplateListV2(@Field("access_token") String token,
                                                                         @Field("uid") long uid);

    /** 模板顶部背景图 */
    @FormUrlEncoded
    @POST("api/getTemplateTopBgList")
    Call<GetTemplateTopBgListResultResponse> getTemplateTopBgList(@Field("access_token") String token,
                                                                  @Field("uid") long uid);

    /** 店铺商品列表样式 */
    @FormUrlEncoded
    @POST("api/getShopGoodsListStyles")
    Observable<GetBaseListResultClientResponse<GetBaseListResultV2<ShopGoodsListStyle>>> getShopGoodsListStyles(
            @Field("access_token") String token, @Field("uid") long uid);

    /** 我的收货地址(默认的在前) */
    @FormUrlEncoded
    @POST("api/getAddressList")
    Observable<GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>> getAddressList(
            @Field("access_token") String token, @Field("uid") long uid);

    /** 新增收货地址(第一条自动为默认) */
    @FormUrlEncoded
    @POST("api/addAddress")
    Call<EmptyResultClientResponse> addAddress(@Field("name") String name, @Field("mobile") String mobile,
                                               @Field("provinceId") int provinceId, @Field("cityId") int cityId,
                                               @Field("areaId") int areaId, @Field("provinceName") String provinceName,
                                               @Field("cityName") String cityName, @Field("areaName") String areaName,
                                               @Field("address") String address, @Field("isDefault") boolean isDefault,
                                               @Field("access_token") String token, @Field("uid") long uid);

    /** 修改收货地址 */
    @FormUrlEncoded
    @POST("api/editAddress")
    Call<EmptyResultClientResponse> editAddress(@Field("id") long id, @Field("name") String name,
                                                @Field("mobile") String mobile,
                                                @Field("provinceId") int provinceId, @Field("cityId") int cityId,
                                                @Field("areaId") int areaId, @Field("provinceName") String provinceName,
                                                @Field("cityName") String cityName, @Field("areaName") String areaName,
                                                @Field("address") String address, @Field("isDefault") boolean isDefault,
                                                @Field("access_token") String token, @Field("uid") long uid);

    /** 删除收货地址 */
    @FormUrlEncoded
    @POST("api/deleteAddress")
    Call<EmptyResultClientResponse> deleteAddress(@Field("id") long id, @Field("access_token") String token,
                                                  @Field("uid") long uid);

    /** 设为默认收货地址 */
    @FormUrlEncoded
    @POST("api/setDefaultAddress")
    Call<EmptyResultClientResponse> setDefaultAddress(@Field("id") long id, @Field("access_token") String token,
                                                      @Field("uid") long uid);

    // ---- 团队, 客户, 数据, 财务 ----

    /** 团队成员, 分页; 附代理等级和自己的等级 */
    @FormUrlEncoded
    @POST("api/getMemberList")
    Observable<GetBaseListResultClientResponse<GetMemberListResult>> getMemberList(@Field("page") int page,
                                                                                 @Field("pageSize") int pageSize,
                                                                                 @Field("access_token") String token,
                                                                                 @Field("uid") long uid);

    /** #14 修改成员的代理等级 */
    @FormUrlEncoded
    @POST("api/changeMemberAgentLevel")
    Call<EmptyResultClientResponse> changeMemberAgentLevel(@Field("memberId") long memberId,
                                                           @Field("levelId") long levelId,
                                                           @Field("access_token") String token, @Field("uid") long uid);

    /** #15 成员详情 */
    @FormUrlEncoded
    @POST("api/getMemberInfoV2")
    Call<GetMemberResultClientResponse> getMemberInfoV2(@Field("userId") long userId,
                                                        @Field("access_token") String token, @Field("uid") long uid);

    /** 客户(在本店下过单的买家), 分页 */
    @FormUrlEncoded
    @POST("api/getClientList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>> getClientList(
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);

    /** 设置客户备注名 */
    @FormUrlEncoded
    @POST("api/setClientMarkName")
    Call<EmptyResultClientResponse> setClientMarkName(@Field("userId") long userId, @Field("markName") String markName,
                                                      @Field("access_token") String token, @Field("uid") long uid);

    /** #71 每日访客 */
    @FormUrlEncoded
    @POST("api/getShopVisitDaysData")
    Call<GetShopDaysDataResultResponse> getShopVisitDaysData(@Field("access_token") String token,
                                                             @Field("uid") long uid, @Field("days") int days);

    /** #72 每日订单数 */
    @FormUrlEncoded
    @POST("api/getShopOrderDaysData")
    Call<GetShopDaysDataResultResponse> getShopOrderDaysData(@Field("access_token") String token,
                                                             @Field("uid") long uid, @Field("days") int days);

    /** #73 每日收入 */
    @FormUrlEncoded
    @POST("api/getShopIncomeDaysData")
    Call<GetShopDaysDataResultResponse> getShopIncomeDaysData(@Field("access_token") String token,
                                                              @Field("uid") long uid, @Field("days") int days);

    /** #74 访客最多的商品 */
    @FormUrlEncoded
    @POST("api/getShopVisitGoodsRankTop")
    Observable<GetShopDataResultResponse> getShopVisitGoodsRankTop(@Field("access_token") String token,
                                                                   @Field("uid") long uid, @Field("days") int days);

    /** #75 销量最多的商品 */
    @FormUrlEncoded
    @POST("api/getShopSoldGoodsRankTop")
    Observable<GetShopDataResultResponse> getShopSoldGoodsRankTop(@Field("access_token") String token,
                                                                  @Field("uid") long uid, @Field("days") int days);

    /** 账户余额和每日收入, 分页 */
    @FormUrlEncoded
    @POST("api/getAccountBalanceList")
    Observable<GetBaseListResultClientResponse<GetAccountBalanceListResult>> getAccountBalanceList(
            @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("access_token") String token, @Field("uid") long uid);
}
