/*
 * Shows one category of messages, chosen either by an int category extra or by a single shop's
 * ShopMessage passed as a parcelable, and reacts to taps by opening the matching screen and
 * marking the message read. handleIntent runs before super.init, so category is already set when
 * the base class initialises, and category then picks the adapter and the request built in
 * getRequestObservable. Presenter callbacks update the adapter, set RESULT_OK for the caller, flag
 * the message centre for refresh and post a MessageReadEvent. A local push broadcast reloads the
 * list when its category matches, and seckill EventBus events patch adapter rows.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.MessageListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.result.GetIMAccountByUIDResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.broadcast.JPushMessageReceiver;
import com.m1248.android.vendor.event.MessageReadEvent;
import com.m1248.android.vendor.event.SecKillLoadEvent;
import com.m1248.android.vendor.message.MessageListPresenter;
import com.m1248.android.vendor.message.MessageListPresenterImpl;
import com.m1248.android.vendor.message.MessageListView;
import com.m1248.android.vendor.model.GetMessageProductInfoResult;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.ShopMessage;
import com.m1248.android.vendor.model.message.Message;
import com.m1248.android.vendor.model.message.MessageNotice;
import com.m1248.android.vendor.model.message.MessageOrder;
import com.m1248.android.vendor.model.message.SecKillMessage;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.Shop;
import com.m1248.android.vendor.widget.LCEView;
import com.netease.nim.uikit.NimUIKit;
import com.tonlin.common.base.BaseListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MessageListActivity extends BaseListClientActivity<GetBaseListPageResultV2<Message>,GetBaseListResultClientResponse<GetBaseListPageResultV2<Message>>,MessageListView, MessageListPresenter> implements MessageListView{

    public static final String KEY_CATEGORY = "key_category";
    public static final String KEY_SHOP_MESSAGE = "key_message";
    /**
     * Request code for the goods detail screen; an OK result from it reloads the list in
     * onActivityResult.
     */
    private static final int REQUEST_DETAIL=1;
    /**
     * Resolved in handleIntent; it selects the title, the adapter, the API call and the tap
     * handling in onItemClick.
     */
    private int category;
    private ShopMessage mShopMessage;
    @BindView(R.id.ly_bottom)
    View bottom;
    /**
     * Cached chat account of the shop owner, filled by executeOnLoadIM so later chat taps skip the
     * lookup.
     */
    private GetIMAccountByUIDResult.ImAccount mIMAccount;

    public static void getMessageList(Activity pActivity, int pCategory,int requestCode) {
        Intent intent = new Intent(pActivity, MessageListActivity.class);
        intent.putExtra(KEY_CATEGORY, pCategory);
        pActivity.startActivityForResult(intent,requestCode);
    }
    public static void getMessageList(Activity pActivity, ShopMessage pMessage,int requestCode) {
        Intent intent = new Intent(pActivity, MessageListActivity.class);
        intent.putExtra(KEY_SHOP_MESSAGE, pMessage);
        pActivity.startActivityForResult(intent,requestCode);
    }
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK because the caller may be a plain Context, such as a push
     * receiver, and Android needs a new task to start an activity from outside an activity; no
     * result comes back on this path.
     */
    public static void getMessageList4Push(Context pContext, int pCategory) {
        Intent intent = new Intent(pContext, MessageListActivity.class);
        intent.putExtra(KEY_CATEGORY, pCategory);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pContext.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message_list_view;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the receiver reloads the list when a push
        // for the shown category arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceivers,new IntentFilter(JPushMessageReceiver.ACTION_RECEIVE_PUSH));
        // Opening the list clears every pending push notification of the app, not only those of
        // this category.
        JPushInterface.clearAllNotifications(this);
        handleIntent(getIntent());
        super.init(savedInstanceState);
        ((LCEView)mLceView).setEmptyIcon(R.mipmap.ic_empty_message);
        // In shop mode, all of that shop's messages are marked read on entry, keyed by its source
        // id.
        if(mShopMessage!=null){
            presenter.readAllMessages(category,mShopMessage.getSourceId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // Re-reads the extras of the reused activity and reloads, passing true only when the
        // adapter holds no rows.
        refresh(getAdapter().getDataSize()<=0);
    }

    /**
     * Falls back from KEY_CATEGORY to "key_data", and a shop message overrides both. Example: an
     * intent carrying only key_data=9910 gives category 9910; an intent with no extras gives -1,
     * then 0, which reaches the default branch and finishes the activity.
     */
    private void handleIntent(Intent intent){
        category = intent.getIntExtra(KEY_CATEGORY,-1);
        if (category==-1) {
            category = intent.getIntExtra("key_data",0);
        }
        mShopMessage = intent.getParcelableExtra(KEY_SHOP_MESSAGE);
        if (mShopMessage!=null) {
            category = 3010;
        }
        // The bottom bar with the chat and shop buttons is hidden by default and shown only for a
        // shop stream.
        bottom.setVisibility(View.GONE);
        switch (category) {
            case 2020:
                setActionBarTitle("订单消息");
                setActionBarRight("全部标为已读");
                break;
            case 9910:
                setActionBarTitle("系统消息");
                setActionBarRight("全部标为已读");
                break;
            case 3010:
                if(mShopMessage!=null){
                    setActionBarTitle(mShopMessage.getName());
                    bottom.setVisibility(View.VISIBLE);
                }else {
                    setActionBarTitle("消息");
                }
                break;
            default:
                Application.showToastShort(R.string.tip_message_handle_limit);
                finish();
        }
    }

    @OnClick(R.id.tv_chat)
    void clickContact(){
        if(mShopMessage!=null) {
            // The chat session opens only once an account id is known; otherwise the lookup runs
            // and executeOnLoadIM opens the session when it returns.
            if (mIMAccount == null||TextUtils.isEmpty(mIMAccount.getAccid())) {
                presenter.loadImInfo(mShopMessage.getUserId());
            }else {
                NimUIKit.startP2PSession(this, mIMAccount.getAccid());
            }
        }
    }

    @OnClick(R.id.tv_shop)
    void clickGoShop(){
        if (mShopMessage!=null) {
            DiscoverProxyShopV2Activity.goShop(this,mShopMessage.getId());
        }
    }

    @Override
    protected void onActionRightClick(View v) {
        // For 2020 and 9910 the right action marks the whole category read with source id 0; in
        // shop mode the same button opens the shop instead.
        super.onActionRightClick(v);
        switch (category) {
            case 2020:
            case 9910:
                presenter.readAllMessages(category,0);
                break;
            default:
                break;
        }
        if (mShopMessage!=null) {
            DiscoverProxyShopV2Activity.goShop(this,mShopMessage.getId());
        }
    }

    @NonNull
    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenterImpl();
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new MessageListAdapter(category);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Message>>> getRequestObservable(ApiService pService, int pPage, int pPagesize) {
        // A shop stream is filtered by the shop's source id as well as the category; the injected
        // pService is not used on either branch.
        if (mShopMessage!=null) {
           return createApiService(ApiServiceClient.class).getMessageList4Shop(category,mShopMessage.getSourceId(), pPage, pPagesize, Application.getAccessToken(), Application.getUID());
        }else {
            return createApiService(ApiServiceClient.class).getMessageList(category, pPage, pPagesize, Application.getAccessToken(), Application.getUID());
        }
    }

    @Override
    public String getListEmpty() {
        return "暂无相关消息！";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent,view,position,id);
        // Each category branch looks up the tapped row, navigates by its template code and then
        // marks it read.
        if(category == 2020){
            Message message = (Message)getAdapter().getItem(position);
            if (message!=null) {
                MessageOrder messageOrder = message.toMessageOrder();
                switch (message.getTemplateCode()) {
                    case 202001:
                        if(!TextUtils.isEmpty(messageOrder.getSerialNumber())){
                            ActivityNavigator.goOrderDetail(this,messageOrder.getSerialNumber());
                        }
                        break;
                    case 202002:
                        if(!TextUtils.isEmpty(messageOrder.getSerialNumber())){
                            ActivityNavigator.goOrderDetail(this,messageOrder.getSerialNumber());
                        }
                        break;
                    case 202003:
                        if(!TextUtils.isEmpty(messageOrder.getSerialNumber())){
                            ActivityNavigator.goOrderDetail(this,messageOrder.getSerialNumber());
                        }
                        break;
                    default:
                        Application.showToastShort(R.string.tip_message_handle_limit);
                }
                // Runs even for template codes that only show the limit toast, so those rows still
                // count as read.
                presenter.markMessageRead(message);
            }
        }else if(category==9910){
            Message message = (Message)getAdapter().getItem(position);
            if (message!=null) {
                // Template codes without a case navigate nowhere but are still marked read below.
                switch (message.getTemplateCode()) {
                    case 301002:
                        ActivityNavigator.goIdentity(this,10);
                        break;
                    case 301003:
                        ActivityNavigator.goIdentity(this,20);
                        break;
                    case 301004:
                        PartnerShop currentShop = Application.getCurrentShop();
                        // A shop without an index URL opens the shop info screen; otherwise the
                        // URL opens in the in-app browser.
                        if(TextUtils.isEmpty(currentShop.getShopIndexUrl())) {
                            ActivityNavigator.goShopInfo(this, currentShop);
                        }else {
                            ActivityNavigator.goBrowser(this,"",currentShop.getShopIndexUrl());
                        }
                        break;
                    case 501004:
                        SecKillMessage killMessage = message.toMessageSecKill();
                        if(killMessage!=null){
                            SecKillDetailActivity.goDetail(this, killMessage.getParam().getSeckillInfoId());
                        }
                        break;
                    case 991001:
                        MessageNotice messageNotice = message.toMessageNotice();
                        if (messageNotice!=null&&messageNotice.getParam()!=null&&messageNotice.getParam().getShopId()>0) {
                            Shop shop = new Shop();
                            shop.setId(messageNotice.getParam().getShopId());
                            ActivityNavigator.goShopDetail(this,shop);
                        }else {
                            ActivityNavigator.goShopList(this);
                        }
                        break;
                }
                presenter.markMessageRead(message);
            }
        }else if(category==3010){
            Message message = (Message)getAdapter().getItem(position);
            if (message!=null) {
                MessageNotice messageNotice = message.toMessageNotice();
                // Product info is fetched asynchronously, and navigation happens in
                // executeOnLoadProductInfo.
                if (message.getTemplateCode()==301001) {
                    presenter.loadProductInfo(messageNotice.getParam().getProductId());
                }else if(message.getTemplateCode()==501002){
                    startActivity(new Intent(this, DiscountCouponDetailActivity.class).putExtra(DiscountCouponDetailActivity.KEY_MSG, message));
                }else if(message.getTemplateCode()==501001){
                    ActivityNavigator.goMessageDetail(this, message, category);
                }else if(message.getTemplateCode()==501003){
                    SecKillMessage killMessage = message.toMessageSecKill();
                    if(killMessage!=null){
                        SecKillDetailActivity.goDetail(this, killMessage.getParam().getSeckillInfoId());
                    }
                }
                presenter.markMessageRead(message);
            }
            // Any tap in a shop stream reports RESULT_OK so the caller reloads, even before the
            // read request finishes.
            setResult(Activity.RESULT_OK);
        }else {
            Application.showToastShort(R.string.tip_message_handle_limit);
        }
    }

    @Override
    public void executeOnMessageReaded(Message message) {
        // Redraws the adapter instead of reloading, then tells the caller, the message centre and
        // EventBus subscribers that read state changed.
        getAdapter().notifyDataSetChanged();
        setResult(Activity.RESULT_OK);
        Application.setRefreshMessageCenter(true);
        EventBus.getDefault().post(new MessageReadEvent(category));
    }

    @Override
    public void executeOnLoadProductInfo(long productId, GetMessageProductInfoResult result) {
        // Products that are not agent products are reported as deleted and not opened.
        if (!result.isAgentProduct()) {
            Application.showToastShort("该商品已删除！");
        }else {
            // The last id is the shop product id only when the product is on shelves and a shop
            // product exists. Example: productId 5 on shelves with shop product 9 gives 9; off
            // shelves gives 5.
            ActivityNavigator.goGoodsDetail(this, new GoodsDetailArgs(productId,1,true, result.isHasOnShelves(),result.isHasOnShelves()&&result.getShopProduct()!=null?result.getShopProduct().getId():productId),REQUEST_DETAIL);
        }
    }

    @Override
    public void executeOnAllReaded() {
        // Sets status 20 on every loaded message locally instead of reloading the page, then
        // notifies the caller, the message centre and subscribers the same way as a single read.
        List<Message> messages = getAdapter().getData();
        if(messages!=null&&messages.size()>0) {
            for (Message m:messages) {
                m.setStatus(20);
            }
            getAdapter().notifyDataSetChanged();
        }
        setResult(Activity.RESULT_OK);
        Application.setRefreshMessageCenter(true);
        EventBus.getDefault().post(new MessageReadEvent(category));
    }

    @Override
    public void executeOnLoadIM(GetIMAccountByUIDResult.ImAccount imAccount) {
        mIMAccount = imAccount;
        if(mIMAccount!=null&&!TextUtils.isEmpty(mIMAccount.getAccid()))
            NimUIKit.startP2PSession(this, mIMAccount.getAccid());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the goods detail screen reloads, and the reload passes false.
        if (resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    refresh(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecKillLoadEvent(SecKillLoadEvent event){
        // A successful load updates the adapter's seckill info; a failure marks only that seckill
        // id as an error.
        if (event.isSuccess()) {
            ((MessageListAdapter)getAdapter()).updateSeckillInfo(event.getSecKillInfo());
        }else {
            ((MessageListAdapter)getAdapter()).markSeckillError(event.getSecKillId());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration in onCreate and the local receiver registration in
        // init.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceivers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private BroadcastReceiver mReceivers = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // The push category comes from "key_ctg", defaulting to 0; a push for any other
            // category is ignored.
            if( JPushMessageReceiver.ACTION_RECEIVE_PUSH.equals(intent.getAction())){
                int typeId = intent.getIntExtra("key_ctg",0);
                if (category==typeId) {
                    refresh(getAdapter().getDataSize()<=0,true);
                }
            }
        }
    };

}
