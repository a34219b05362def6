/*
 * Builds and starts the intents for the app's screens, mostly one explicit intent per method, with
 * any arguments put as extras under the target screen's own key constants. Many methods are
 * alternative names that call another, so one screen can be reached under several names with the
 * same effect. Methods taking a Fragment start through it, so the result goes to that fragment's
 * onActivityResult. Those that call startActivityForResult return the outcome under the caller's
 * requestCode. Every web page method ends in open.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import com.m1248.android.vendor.activity.view.ChooseGoodsTypeDialog;
import com.m1248.android.vendor.broadcast.PushIntentParser;
import com.m1248.android.vendor.model.Express;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.ShopMessage;
import com.m1248.android.vendor.model.address.Consignee;
import com.m1248.android.vendor.model.message.Message;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.Shop;

/**
 * Opens the app's screens.
 */
public class ActivityNavigator {

    public static void goLogin(Activity activity, int requestCode) {
        // A plain start of the sign-in screen, so no result comes back to the caller.
        activity.startActivity(new Intent(activity, SignInActivity.class));
    }

    public static void showAbout(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    public static void showInfo(Activity activity) {
        activity.startActivity(new Intent(activity, InfoActivity.class));
    }

    public static void showSecurity(Activity activity) {
        activity.startActivity(new Intent(activity, SecurityActivity.class));
    }

    public static void showSicList(Activity activity) {
        // The older code list screen; openCode opens its V2.
        activity.startActivity(new Intent(activity, SellerCodeListActivity.class));
    }

    public static void goMain(Activity activity) {
        // Starts MainActivity with no flags, so a new instance goes on top of the stack unless its
        // manifest launch mode says otherwise.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void goSellerCodeHelp(Activity activity) {
        activity.startActivity(new Intent(activity, HowGetSellerCodeActivity.class));
    }

    /**
     * isReset: the signed-in user resets the password (from security); false: forgot it before
     * signing in.
     */
    public static void goForgetPassword(Activity activity, boolean isReset) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        // KEY_RESET carries isReset, so ResetPasswordActivity can choose between the two flows.
        intent.putExtra(ResetPasswordActivity.KEY_RESET, isReset);
        activity.startActivity(intent);
    }

    public static void goChangePayPwd(Activity activity, String key, int requestCode) {
        Intent intent = new Intent(activity, ChangePayPwdActivity.class);
        // The key goes in as KEY_K; the screen's result comes back under requestCode.
        intent.putExtra(ChangePayPwdActivity.KEY_K, key);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goIdentity(Activity activity, int type) {
        Intent intent = new Intent(activity, IdentityActivity.class);
        // The type is passed on to IdentityActivity as KEY_TYPE.
        intent.putExtra(IdentityActivity.KEY_TYPE, type);
        activity.startActivity(intent);
    }

    // ---- main screen and its tabs ----

    public static void openLogin(Activity activity, int requestCode) {
        // Alternative name for goLogin, as is navigateToLogin below.
        goLogin(activity, requestCode);
    }

    public static void navigateToLogin(Activity activity, int requestCode) {
        goLogin(activity, requestCode);
    }

    public static void goLoginFromServer(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SignInActivity.class);
        // Same sign-in screen as goLogin, but with KEY_FROM_SERVER set to true.
        intent.putExtra(SignInActivity.KEY_FROM_SERVER, true);
        activity.startActivity(intent);
    }

    public static void goPushTarget(Activity activity, PushIntentParser.PushTarget target, int requestCode) {
        // Only the target's category is used; MessageListActivity.getMessageList4Push builds and
        // starts the list.
        MessageListActivity.getMessageList4Push(activity, target.getCategory());
    }

    /**
     * Asks how to add goods, as the dashboard's add button does: from the market, or by keyword.
     */
    public static void goAdd(final Activity activity) {
        new ChooseGoodsTypeDialog(activity, new ChooseGoodsTypeDialog.ChooseGoodsTypeListener() {
            @Override
            public void onChoose(int index) {
                // TYPE_PROXY opens the market to pick goods; every other index opens the keyword
                // input.
                if (index == ChooseGoodsTypeDialog.TYPE_PROXY) {
                    navigateToAddGoods(activity);
                } else {
                    // The keyword screen reports back to the given activity under
                    // MainActivity.REQUEST_ADD, whichever activity that is.
                    activity.startActivityForResult(new Intent(activity, InputKeywordActivity.class), MainActivity.REQUEST_ADD);
                }
            }
        }).show();
    }

    public static void navigateToAddGoods(Activity activity) {
        activity.startActivity(new Intent(activity, ProxyMarketActivity.class));
    }

    public static void navigateToAddGoodsForResult(Fragment fragment, int requestCode) {
        // Started from the fragment, so the fragment's own onActivityResult receives the outcome
        // under requestCode.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), InputKeywordActivity.class), requestCode);
    }

    public static void navigateToGoodsManager(Activity activity) {
        activity.startActivity(new Intent(activity, GoodsManagerActivity.class));
    }

    public static void openGoodsManager(Activity activity) {
        navigateToGoodsManager(activity);
    }

    public static void navigateToConsignment(Activity activity) {
        activity.startActivity(new Intent(activity, ConsignmentListActivity.class));
    }

    public static void navigateToSaleOrder(Activity activity) {
        activity.startActivity(new Intent(activity, SoldOrderListActivity.class));
    }

    public static void openSaleOrder(Activity activity) {
        navigateToSaleOrder(activity);
    }

    public static void navigateToTeamMember(Activity activity) {
        activity.startActivity(new Intent(activity, MemberListActivity.class));
    }

    public static void navigateToShopSettings(Activity activity) {
        activity.startActivity(new Intent(activity, ShopSettingsActivity.class));
    }

    public static void openShopSettings(Activity activity) {
        navigateToShopSettings(activity);
    }

    public static void navigateToClientList(Activity activity) {
        activity.startActivity(new Intent(activity, ClientListActivity.class));
    }

    public static void openClientList(Activity activity) {
        navigateToClientList(activity);
    }

    public static void navigateToData(Activity activity) {
        // The data entry opens the shop stats on TYPE_VISIT.
        navigateToShopStats(activity, ShopStatsActivity.TYPE_VISIT);
    }

    public static void navigateToShopStats(Activity activity, int type) {
        Intent intent = new Intent(activity, ShopStatsActivity.class);
        // type picks which statistics ShopStatsActivity shows, passed as KEY_TYPE.
        intent.putExtra(ShopStatsActivity.KEY_TYPE, type);
        activity.startActivity(intent);
    }

    public static void navigateToFinance(Activity activity) {
        activity.startActivity(new Intent(activity, FinanceActivity.class));
    }

    public static void navigateToWalletDetail(Activity activity, int type) {
        // Opens the finance screen, as navigateToFinance does.
        navigateToFinance(activity);
    }

    public static void navigateToShopPreview(Activity activity, PartnerShop shop) {
        Intent intent = new Intent(activity, ShopPreviewActivity.class);
        // The shop is passed whole as KEY_SHOP.
        intent.putExtra(ShopPreviewActivity.KEY_SHOP, shop);
        activity.startActivity(intent);
    }

    public static void navigateToH5Page(Activity activity, String title, String url) {
        // Alternative name for open.
        open(activity, title, url);
    }

    /**
     * The in-app web page screen, on the url with the title (none: the page's own).
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.KEY_TITLE, title);
        intent.putExtra(WebViewActivity.KEY_URL, url);
        // Starting an activity from a non-Activity context, such as the application, without
        // FLAG_ACTIVITY_NEW_TASK throws an AndroidRuntimeException; from an Activity, the page
        // joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String title, String url) {
        // openWebPage, goWebView and goBrowser below all just call open.
        open(context, title, url);
    }

    public static void goWebView(Context context, String title, String url) {
        open(context, title, url);
    }

    public static void goBrowser(Activity activity, String title, String url) {
        open(activity, title, url);
    }

    /**
     * Links the app opens itself (in its web page screen) rather than inside an embedded page.
     */
    public static boolean canHandleUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void handleUrl(Context context, String url) {
        open(context, null, url);
    }

    public static void navigateToInvite(Activity activity) {
        activity.startActivity(new Intent(activity, InviteShareActivity.class));
    }

    public static void goSelectContactForResult(Activity activity, int requestCode) {
        // SelectClientActivity is started for a result, so the picked client returns under
        // requestCode.
        activity.startActivityForResult(new Intent(activity, SelectClientActivity.class), requestCode);
    }

    public static void navigateToSelectContacts(Fragment fragment, int requestCode) {
        // Same screen as goSelectContactForResult, but the fragment receives the result.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SelectClientActivity.class), requestCode);
    }

    public static void navigateToMaterial(Activity activity) {
        activity.startActivity(new Intent(activity, MaterialListActivity.class));
    }

    public static void navigateToMessageList(Activity activity, int category, int requestCode) {
        // MessageListActivity.getMessageList builds the intent for the category and is given the
        // requestCode as it came in.
        MessageListActivity.getMessageList(activity, category, requestCode);
    }

    public static void goMessageList(Activity activity, ShopMessage shopMessage, int requestCode) {
        // Shop message overload: getMessageList takes the message itself instead of a category.
        MessageListActivity.getMessageList(activity, shopMessage, requestCode);
    }

    public static void navigateToNoticeList(Activity activity, int requestCode) {
        // With a negative requestCode, such as the -1 the conversation tab passes,
        // startActivityForResult returns no result.
        activity.startActivityForResult(new Intent(activity, MessageShopListActivity.class), requestCode);
    }

    public static void goMessageDetail(Activity activity, Message message, int category) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        // The message goes in as KEY_MESSAGE, with its category as KEY_CATEGORY.
        intent.putExtra(MessageDetailActivity.KEY_MESSAGE, message);
        intent.putExtra(MessageDetailActivity.KEY_CATEGORY, category);
        activity.startActivity(intent);
    }

    public static void goGoodsDetail(Activity activity, GoodsDetailArgs args, int requestCode) {
        // Both goGoodsDetail overloads share goodsDetail and differ only in who receives the
        // result.
        activity.startActivityForResult(goodsDetail(activity, args), requestCode);
    }

    public static void goGoodsDetail(Fragment fragment, GoodsDetailArgs args, int requestCode) {
        fragment.startActivityForResult(goodsDetail(fragment.getActivity(), args), requestCode);
    }

    public static void toGoodsDetail(Fragment fragment, GoodsDetailArgs args, int requestCode) {
        // Alternative name for the fragment overload of goGoodsDetail.
        goGoodsDetail(fragment, args, requestCode);
    }

    private static Intent goodsDetail(Context context, GoodsDetailArgs args) {
        // One intent builder for activity and fragment callers, so GoodsDetailActivity gets the
        // args under KEY_ARGS either way.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.KEY_ARGS, args);
        return intent;
    }

    public static void goGoodsEdit(Fragment fragment, long goodsId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), GoodsEditActivity.class);
        // The goods id goes as a long under KEY_ID, and the fragment receives the edit result.
        intent.putExtra(GoodsEditActivity.KEY_ID, goodsId);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void goSelectClient(Fragment fragment, int requestCode) {
        // Alternative name for navigateToSelectContacts.
        navigateToSelectContacts(fragment, requestCode);
    }

    public static void goOrderDetail(Activity activity, String serialNumber) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // The order is named by its serial number under KEY_SERIAL.
        intent.putExtra(OrderDetailActivity.KEY_SERIAL, serialNumber);
        activity.startActivity(intent);
    }

    public static void goShopInfo(Activity activity, PartnerShop shop) {
        // Shop info opens the preview screen.
        navigateToShopPreview(activity, shop);
    }

    public static void goShopDetail(Activity activity, Shop shop) {
        // Only the shop's id is passed; DiscoverProxyShopV2Activity.goShop starts the screen.
        DiscoverProxyShopV2Activity.goShop(activity, shop.getId());
    }

    public static void goShopList(Activity activity) {
        activity.startActivity(new Intent(activity, SupplierShopListActivity.class));
    }

    public static void openWholesaleOrder(Activity activity) {
        activity.startActivity(new Intent(activity, WholesaleOrderListActivity.class));
    }

    public static void goAddressList(Activity activity, Consignee consignee, int requestCode) {
        // Alternative name for openAddress.
        openAddress(activity, consignee, requestCode);
    }

    public static void openAddress(Activity activity, Consignee consignee, int requestCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        // The consignee goes as KEY_DATA, and the list returns its outcome under requestCode.
        intent.putExtra(AddressListActivity.KEY_DATA, consignee);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The orders I bought, on the status: 0 all, 10 unpaid, 20 to deliver, 30 delivered, -10 to
     * comment.
     */
    public static void openOrderList(Activity activity, int status, int flag, long id) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        // The status is put as KEY_STATUS for OrderListActivity to open on.
        intent.putExtra(OrderListActivity.KEY_STATUS, status);
        activity.startActivity(intent);
    }

    public static void goOrderList(Activity activity, int status, int flag, long id) {
        // Alternative name for openOrderList.
        openOrderList(activity, status, flag, id);
    }

    public static void goRefundList(Activity activity) {
        activity.startActivity(new Intent(activity, RefundListActivity.class));
    }

    /** Returns the picked company as "key_id" (long) and "key_name". */
    public static void goSelectExpressCompany(Activity activity, ArrayList<Express> expressList, int requestCode) {
        Intent intent = new Intent(activity, SelectExpressActivity.class);
        // The list goes as a parcelable array list under KEY_LIST, and the choice comes back under
        // requestCode.
        intent.putParcelableArrayListExtra(SelectExpressActivity.KEY_LIST, expressList);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The shop's address part of its settings; RESULT_OK once saved. */
    public static void goEditPartnerShop(Activity activity, PartnerShop shop, int requestCode) {
        Intent intent = new Intent(activity, ShopAddressActivity.class);
        // The shop goes as KEY_SHOP for ShopAddressActivity to edit.
        intent.putExtra(ShopAddressActivity.KEY_SHOP, shop);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void openInfo(Activity activity) {
        // Alternative name for showInfo.
        showInfo(activity);
    }

    public static void openCode(Activity activity) {
        // Opens SellerCodeListActivityV2, not the SellerCodeListActivity that showSicList opens.
        activity.startActivity(new Intent(activity, SellerCodeListActivityV2.class));
    }

    public static void goRepayment(Activity activity) {
        activity.startActivity(new Intent(activity, RepaymentActivity.class));
    }

    public static void goAgentGroupBuyDetail(Fragment fragment, long groupBuyingId, long partnerProductId,
                                             long agentProductId, int requestCode) {
        // Group buy detail on GroupBuyingDetailActivity, with its extras filled by groupBuyDetail.
        fragment.startActivityForResult(groupBuyDetail(new Intent(fragment.getActivity(), GroupBuyingDetailActivity.class),
                groupBuyingId, partnerProductId, agentProductId), requestCode);
    }

    public static void goAgentGrouponDetail(Fragment fragment, long groupOnId, long partnerProductId,
                                            long agentProductId, int requestCode) {
        // Same extras as goAgentGroupBuyDetail, but on GrouponDetailActivity, with the groupon id
        // as the info id.
        fragment.startActivityForResult(groupBuyDetail(new Intent(fragment.getActivity(), GrouponDetailActivity.class),
                groupOnId, partnerProductId, agentProductId), requestCode);
    }

    /** The ids both group-buy detail screens read: the group buy, the supplier's offer, my copy. */
    private static Intent groupBuyDetail(Intent intent, long infoId, long partnerProductId, long agentProductId) {
        // The keys are literal strings, so they have to match the ones the detail screens read;
        // for example, ids 5, 7 and 9 go in as key_info_id=5, key_id=7 and key_psid=9.
        intent.putExtra("key_info_id", infoId);
        intent.putExtra("key_id", partnerProductId);
        intent.putExtra("key_psid", agentProductId);
        return intent;
    }
}
