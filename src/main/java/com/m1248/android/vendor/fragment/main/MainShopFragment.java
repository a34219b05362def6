/*
 * Drives a vendor's shop home screen: it shows income, order and visitor figures, a withdrawal
 * marker, a message summary strip, and buttons that open other screens. Data goes out through
 * presenter requests and comes back through the ShopMgrView callbacks. Those callbacks write into
 * the bound views and keep the last shop and message list for later clicks and sharing. A Handler
 * runs two loops: a one-minute message reload started from onResume, and a 6.25-second carousel
 * that swaps two stacked panels when there are three or more messages. EventBus events for read or
 * pushed messages trigger an extra reload, and a new-message dot is checked against a stored
 * latest-unread time.
 */
package com.m1248.android.vendor.fragment.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.activity.ShopStatsActivity;
import com.m1248.android.vendor.activity.WholesaleActivity;
import com.m1248.android.vendor.activity.view.ChooseGoodsTypeDialog;
import com.m1248.android.vendor.adapter.ContactSupplyListAdapter;
import com.m1248.android.vendor.api.result.GetIMAccountByUIDResult;
import com.m1248.android.vendor.api.result.ShopMgrInfoResult;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.shop.template.MainShopPresenter;
import com.m1248.android.vendor.shop.template.MainShopPresenterImpl;
import com.m1248.android.vendor.shop.template.ShopMgrView;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.util.TimeFormatter;
import com.m1248.android.vendor.model.ShopSic;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.message.MessageSummary;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.event.MessageReadEvent;
import com.m1248.android.vendor.event.OpenMessageEvent;
import com.m1248.android.vendor.event.PushReceivedEvent;
import com.m1248.android.vendor.widget.AnimationEndListener;
import com.m1248.android.vendor.widget.CustomDialog;
import com.m1248.android.vendor.widget.ShareHelper;
import com.netease.nim.uikit.NimUIKit;
import com.tonlin.common.kit.utils.DateUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺主页
 */
public class MainShopFragment extends MBaseFragment<ShopMgrView, MainShopPresenter> implements ShopMgrView {

    /**
     * Handler what-codes: MSG_ANIM advances the carousel, and MSG_RELOAD_MSG reloads the message
     * list and then reschedules itself after RELOAD_INTERVAL (60 000 ms, one minute).
     */
    private static final int MSG_ANIM = 1;
    private static final int MSG_RELOAD_MSG = 3;
    private static final long RELOAD_INTERVAL = 60000L;
    /**
     * Request code for the add-goods screen opened by the second choice in clickAdd;
     * onActivityResult below acts only on REQUEST_SELECT_CLIENT.
     */
    public static final int REQUEST_ADD = 1;
    private static final int REQUEST_SELECT_CLIENT = 2;

    /**
     * Spacer at the top of the layout; initViews sets its height.
     */
    @BindView(R.id.status)
    View status;

    @BindView(R.id.tv_today_income)
    TextView mTvTodayIncome;
    @BindView(R.id.tv_total_income)
    TextView mTvTotalIncome;
    @BindView(R.id.tv_today_order)
    TextView mTvTodayOrder;

    @BindView(R.id.tv_today_visitor)
    TextView mTvTodayVisitor;

    @BindView(R.id.tv_total_visitor)
    TextView mTvTotalVisitor;

    @BindView(R.id.tv_withdraw)
    TextView mTvWithDraw;

    @BindView(R.id.tv_first_time)
    TextView mTvFirstTime;
    @BindView(R.id.tv_second_time)
    TextView mTvSecondTime;
    @BindView(R.id.tv_first_msg)
    TextView mTvFirstMsg;
    @BindView(R.id.tv_second_msg)
    TextView mTvSecondMsg;
    @BindView(R.id.tv_first_time_2)
    TextView mTvFirstTime2;
    @BindView(R.id.tv_second_time_2)
    TextView mTvSecondTime2;
    @BindView(R.id.tv_first_msg_2)
    TextView mTvFirstMsg2;
    @BindView(R.id.tv_second_msg_2)
    TextView mTvSecondMsg2;

    /**
     * The first and second rows live in round1 and the "_2" rows in round2; handleScrollMsg fills
     * one set or the other, depending on which panel is about to come into view.
     */
    @BindView(R.id.ly_first_msg)
    View lyFirstMsg;
    @BindView(R.id.ly_first_msg_2)
    View lyFirstMsg2;
    @BindView(R.id.ly_second_msg)
    View lySecondMsg;
    @BindView(R.id.ly_second_msg_2)
    View lySecondMsg2;

    /**
     * The two stacked panels of the message carousel. At rest one is VISIBLE and the other GONE,
     * and scrollMsg animates one out while the other comes in.
     */
    @BindView(R.id.round_1)
    View round1;
    @BindView(R.id.round_2)
    View round2;

    @BindView(R.id.tv_message_count)
    TextView mTvMsgCount;
    @BindView(R.id.iv_new)
    View mIvNew;
    /**
     * Shown when the newest message is later than the latest-unread time stored in Application;
     * hidden once a click advances that time.
     */
    @BindView(R.id.new_msg_dot)
    View newMsgDot;

    @BindView(R.id.ly_msg)
    View lyMsg;
    @BindView(R.id.split_msg_top)
    View splitMsgTop;
    @BindView(R.id.split_msg_bottom)
    View splitMsgBottom;
    @BindView(R.id.ly_msg_container)
    View msgContainer;

    /**
     * Carousel page, where page p shows messages 2p and 2p+1; reset to 0 when a list of three or
     * more loads.
     */
    private int currentIndex = 0;
    private Animation round1Out, round2In, round2Out, round1In;

    /**
     * True while round1 is the panel on screen; scrollMsg flips it on every step.
     */
    private boolean isRound1 = true;
    /**
     * Shop from the last info load. It is null until the first result arrives, so preview and
     * share do nothing before then.
     */
    private PartnerShop mShop;
    private List<MessageSummary> mMessageList;
    private Animation mNewAnim;

    /**
     * Set when a carousel swap starts and cleared by the end listeners of round2In and round2Out.
     */
    private boolean mAniming = false;

    @Override
    protected boolean handleAccountBroadcast() {
        return true;
    }

    /**
     * A new sign-in runs refresh(true), the same reload onResume uses.
     */
    @Override
    protected void onAccountSignIn() {
        super.onAccountSignIn();

        refresh(true);
    }

    @Override
    protected void onAccountSignOut() {
        super.onAccountSignOut();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_shop_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the two @Subscribe methods below get
        // events for the whole fragment lifetime, paused or not.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View view) {
        mNewAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.new_anim);
        mIvNew.startAnimation(mNewAnim);

        // The cast expects the spacer's parent to be a LinearLayout. On API 19 and up the spacer
        // takes the status bar height so content starts below it; on older versions it collapses
        // to 0.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) status.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.height = ScreenUtils.getStatusBarHeight();
        } else {
            lp.height = 0;
        }
        status.setLayoutParams(lp);

        // Each end listener settles visibility, so the panel that slid out is GONE and the
        // incoming one VISIBLE. Only the listeners on round2In and round2Out clear mAniming.
        round1Out = AnimationUtils.loadAnimation(getActivity(), R.anim.round1_out);
        round1Out.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                round1.setVisibility(View.GONE);
                round2.setVisibility(View.VISIBLE);
            }
        });
        round2In = AnimationUtils.loadAnimation(getActivity(), R.anim.round2_in);
        round2In.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                round1.setVisibility(View.GONE);
                round2.setVisibility(View.VISIBLE);
                mAniming = false;
            }
        });
        round2Out = AnimationUtils.loadAnimation(getActivity(), R.anim.round2_out);
        round2Out.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                round1.setVisibility(View.VISIBLE);
                round2.setVisibility(View.GONE);
                mAniming = false;
            }
        });
        round1In = AnimationUtils.loadAnimation(getActivity(), R.anim.round1_in);
        round1In.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                round2.setVisibility(View.GONE);
                round1.setVisibility(View.VISIBLE);
            }
        });
        // First message load as soon as the views exist; onResume then starts the periodic reload.
        refreshMsg();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Figures are reloaded on every return to the screen.
        refresh(true);

        // clearAnimation before startAnimation restarts the badge animation from its beginning.
        mIvNew.clearAnimation();
        mIvNew.startAnimation(mNewAnim);

        // Immediate reload; handling it also queues the next one a minute later.
        mHandler.sendEmptyMessage(MSG_RELOAD_MSG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both loops stop here; onResume's reload starts the carousel again.
        mHandler.removeMessages(MSG_RELOAD_MSG);
        mHandler.removeMessages(MSG_ANIM);
    }

    /**
     * No-argument Handler bound to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and updates views from that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_ANIM:
                    scrollMsg();
                    break;
                case MSG_RELOAD_MSG:
                    refreshMsg();
                    // Removing pending reloads before re-posting keeps at most one queued, even
                    // when onResume posts while a delayed reload is still waiting.
                    mHandler.removeMessages(MSG_RELOAD_MSG);
                    mHandler.sendEmptyMessageDelayed(MSG_RELOAD_MSG, RELOAD_INTERVAL);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public MainShopPresenter createPresenter() {
        return new MainShopPresenterImpl();
    }

    @Override
    protected void requestData(int page, boolean fromCache, boolean first) {
        presenter.requestShopMgrInfo();
        presenter.checkWithdraw();
    }

    @OnClick({R.id.ly_msg, R.id.ly_second_msg})
    void clickMessage() {
        // Without a token or a user, the login screen opens instead. Otherwise, if the first
        // message's send time is later than the stored one, it becomes the new latest-unread time
        // and the dot is hidden. Then OpenMessageEvent is posted for whichever subscriber handles
        // it.
        User currentUser = Application.getCurrentUser();
        if (!Application.hasAccessToken() || currentUser == null) {
            ActivityNavigator.navigateToLogin(getActivity(), 0);
        } else {
            if (mMessageList != null && mMessageList.size() > 0) {
                long time = DateUtils.parseDate(mMessageList.get(0).getSendTime()).getTime();
                if (time > Application.getLastestUnreadTime()){
                    Application.setLastestUnreadTime(time);
                    newMsgDot.setVisibility(View.GONE);
                }
            }
            EventBus.getDefault().post(new OpenMessageEvent());
        }
    }

    @OnClick(R.id.ly_wholesale)
    void clickWholesale() {
        startActivity(new Intent(getActivity(), WholesaleActivity.class));
    }

    @OnClick(R.id.ly_goods_manager)
    void clickGoodsManager() {
        ActivityNavigator.navigateToGoodsManager(getActivity());
    }

    @OnClick(R.id.ly_consignment)
    void clickConsignment() {
        ActivityNavigator.navigateToConsignment(getActivity());
    }

    @OnClick(R.id.ly_sale_order)
    void clickSaleOrder() {
        ActivityNavigator.navigateToSaleOrder(getActivity());
    }

    @OnClick(R.id.ly_team_member)
    void clickTeamMember() {
        ActivityNavigator.navigateToTeamMember(getActivity());
    }

    @OnClick(R.id.ly_shop_manager)
    void clickShopSettings() {
        ActivityNavigator.navigateToShopSettings(getActivity());
    }

    @OnClick(R.id.ly_client_list)
    void clickClientList() {
        ActivityNavigator.navigateToClientList(getActivity());
    }


    @OnClick(R.id.ly_data)
    void clickData() {
        ActivityNavigator.navigateToData(getActivity());
    }

    @OnClick({R.id.tv_money, R.id.ly_my_money})
    void clickFinance() {
        ActivityNavigator.navigateToFinance(getActivity());
    }

    @OnClick({R.id.tv_add})
    void clickAdd() {
        // Choice 0 opens plain add-goods, choice 1 opens it for a result with REQUEST_ADD, and any
        // other index does nothing.
        ChooseGoodsTypeDialog dialog = new ChooseGoodsTypeDialog(getContext(), new ChooseGoodsTypeDialog.ChooseGoodsTypeListener() {
            @Override
            public void onChoose(int index) {
                switch (index) {
                    case 0:
                        ActivityNavigator.navigateToAddGoods(getActivity());
                        break;
                    case 1:
                        ActivityNavigator.navigateToAddGoodsForResult(MainShopFragment.this, REQUEST_ADD);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    @OnClick({R.id.tv_preview, R.id.tv_preview2})
    void clickPreview() {
        // Nothing happens before shop info has loaded. An empty shop index URL opens the native
        // preview with the shop object; otherwise the URL opens as a web page with an empty title.
        if (mShop != null) {
            if (TextUtils.isEmpty(mShop.getShopIndexUrl())) {
                ActivityNavigator.navigateToShopPreview(getActivity(), mShop);
            } else {
                ActivityNavigator.navigateToH5Page(getActivity(), "", mShop.getShopIndexUrl());
            }
        }
    }

    @OnClick(R.id.tv_invite)
    void clickInvite() {
        ActivityNavigator.navigateToInvite(getActivity());
    }

    @OnClick({R.id.tv_guide, R.id.ly_guide})
    void clickGuide() {
        ActivityNavigator.navigateToH5Page(getActivity(), null, "http://h5.vendor.example/activity/novice/index.html?isFromApp=YES");
    }

    @OnClick(R.id.ly_income)
    void clickIncome() {
        ActivityNavigator.navigateToWalletDetail(getActivity(), 10);
    }

    /**
     * Orders and visits open the same stats screen, told apart by the type constant.
     */
    @OnClick(R.id.ly_order)
    void clickOrder() {
        ActivityNavigator.navigateToShopStats(getActivity(), ShopStatsActivity.TYPE_ORDER);
    }

    @OnClick({R.id.ly_client, R.id.tv_client_count})
    void clickVisit() {
        ActivityNavigator.navigateToShopStats(getActivity(), ShopStatsActivity.TYPE_VISIT);
    }

    @OnClick(R.id.tv_share)
    void clickShare() {
        // The contacts choice returns the picked numbers through onActivityResult with
        // REQUEST_SELECT_CLIENT. The SMS choice composes the same share text with no recipient.
        if (mShop != null) {
            new ShareHelper(getActivity(), mShop.getName(), mShop.getShopIndexUrl(),
                    mShop.getIntroduce(), mShop.getLogo(), new ShareHelper.EmptyListener() {
                @Override
                public void onSelectContacts() {
                    ActivityNavigator.navigateToSelectContacts(MainShopFragment.this, REQUEST_SELECT_CLIENT);
                }

                @Override
                public void onSendSms() {
                    ScreenUtils.sendSms(getActivity(), getShareSMSContent());
                }
            }).showShareDialog(2);
        }
    }

    @OnClick(R.id.ly_material)
    void clickMaterial() {
        ActivityNavigator.navigateToMaterial(getActivity());
    }

    @Override
    public void executeOnLoadShopMgrInfo(ShopMgrInfoResult result) {
        // Overwrites mShop on each load. Amounts go through PriceFormatter, while counts are shown
        // as plain integers by string concatenation.
        mShop = result.getPartnerShop();
        mTvTotalIncome.setText(PriceFormatter.formatAmount(result.getShopStatistics().getTotalFee()));
        mTvTodayIncome.setText(PriceFormatter.formatAmount(result.getShopStatistics().getTodayFee()));
        mTvTodayOrder.setText("" + result.getShopStatistics().getTodayOrderCount());
        mTvTodayVisitor.setText("" + result.getShopStatistics().getTodayVisitCount());
        mTvTotalVisitor.setText("" + result.getShopStatistics().getTotalVisitCount());
    }

    @Override
    public void executeOnCheckWithdraw(boolean hasApply) {
        mTvWithDraw.setVisibility(hasApply ? View.VISIBLE : View.GONE);
    }

    @Override
    public void executeOnLoadMessageInfo(int unread) {
        // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7"; a negative count hides
        // the badge.
        mTvMsgCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
        mTvMsgCount.setVisibility(unread >= 0 ? View.VISIBLE : View.GONE);
    }

    private void refreshMsg() {
        // Stamps the request time; the list arrives later in executeOnLoadMessageInfo(List).
        lastRefreshMsgTime = System.currentTimeMillis();
        presenter.requestMessageList();
    }

    private long lastRefreshMsgTime;

    @Override
    public void executeOnLoadMessageInfo(List<MessageSummary> list) {
        // Cancels any scheduled step and running animation first, so a reload restarts the
        // carousel instead of stacking a second timer.
        mHandler.removeMessages(MSG_ANIM);

        round1.clearAnimation();
        round2.clearAnimation();

        // mMessageList changes only when a non-empty list arrives.
        if (list != null && list.size() > 0) {
            mMessageList = list;
            // The container defaults to 50 dp for two rows, and a single message shrinks it to 35
            // dp. With one or two messages no MSG_ANIM is posted, so the strip stays still. Three
            // or more take the default branch, which resets to page 0 on round1 and starts the
            // timed carousel.
            int height = (int) ScreenUtils.dp2px(50.0F);
            switch (mMessageList.size()) {
                case 1:
                    height = (int) ScreenUtils.dp2px(35.0F);
                    mTvFirstMsg.setText(list.get(0).getHint());
                    mTvFirstTime.setText(TimeFormatter.formatRelativeTime(list.get(0).getSendTime()));
                    lyFirstMsg.setVisibility(View.VISIBLE);
                    lySecondMsg.setVisibility(View.GONE);
                    round1.setVisibility(View.VISIBLE);
                    round2.setVisibility(View.GONE);
                    lyFirstMsg.setOnClickListener(new MessageClickListener(list.get(0)));
                    break;
                case 2:
                    mTvFirstMsg.setText(list.get(0).getHint());
                    mTvFirstTime.setText(TimeFormatter.formatRelativeTime(list.get(0).getSendTime()));
                    mTvSecondMsg.setText(list.get(1).getHint());
                    mTvSecondTime.setText(TimeFormatter.formatRelativeTime(list.get(1).getSendTime()));
                    lyFirstMsg.setVisibility(View.VISIBLE);
                    lySecondMsg.setVisibility(View.VISIBLE);
                    round1.setVisibility(View.VISIBLE);
                    round2.setVisibility(View.GONE);
                    lyFirstMsg.setOnClickListener(new MessageClickListener(list.get(0)));
                    lySecondMsg.setOnClickListener(new MessageClickListener(list.get(1)));
                    break;
                default:
                    currentIndex = 0;
                    isRound1 = true;
                    round1.setVisibility(View.VISIBLE);
                    round2.setVisibility(View.GONE);
                    handleScrollMsg(true);
                    break;
            }

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) msgContainer.getLayoutParams();
            lp.height = height;
            msgContainer.setLayoutParams(lp);
            lyMsg.setVisibility(View.VISIBLE);
            splitMsgTop.setVisibility(View.VISIBLE);
            splitMsgBottom.setVisibility(View.VISIBLE);
            // The dot compares the send time of the list's first entry with the stored
            // latest-unread time.
            if (DateUtils.parseDate(mMessageList.get(0).getSendTime()).getTime() > Application.getLastestUnreadTime()){
                newMsgDot.setVisibility(View.VISIBLE);
            } else {
                newMsgDot.setVisibility(View.GONE);
            }
        } else {
            // An empty or null list hides the whole message strip, its dividers and the dot.
            lyMsg.setVisibility(View.GONE);
            splitMsgTop.setVisibility(View.GONE);
            splitMsgBottom.setVisibility(View.GONE);
            newMsgDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void executeOnLoadList(List<ShopSic> list) {
        // Builds a new dialog on each call and keeps it in mContactDialog so a contact click can
        // dismiss it. An empty or null list only shows a toast.
        if (list != null && list.size() > 0) {
            ContactSupplyListAdapter adapter = new ContactSupplyListAdapter(new ContactSupplyListAdapter.OnContactClickListener() {
                @Override
                public void onContactClick(ShopSic shopSic) {
                    // Picking a contact closes the dialog and requests that supplier's IM account,
                    // which arrives in executeOnLoadIM.
                    if (mContactDialog != null) {
                        mContactDialog.dismiss();
                    }
                    presenter.requestIMAccount(shopSic.getUserId());
                }
            });
            adapter.setData(list);
            mContactDialog = new CustomDialog.Builder(getActivity())
                    .setTitle("联系供货商")
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        // Item clicks are handled by the adapter's own listener, so this one is
                        // left empty.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNegativeButton(R.string.cancel, null).create();
            mContactDialog.show();
        } else {
            Application.showToastShort("暂无相关供货商信息~");
        }
    }

    private CustomDialog mContactDialog;

    @Override
    public void executeOnLoadIM(GetIMAccountByUIDResult.ImAccount account) {
        // A chat opens only when the account has a non-empty accid; otherwise the result is
        // dropped without notice.
        if (account != null && !TextUtils.isEmpty(account.getAccid())) {
            NimUIKit.startP2PSession(getActivity(), account.getAccid());
        }
    }

    /**
     * Fills one panel with page currentIndex: forward writes the round1 rows, otherwise the round2
     * "_2" rows. firstIndex is 2*currentIndex and secondIndex is firstIndex+1, wrapping to 0 past
     * the end, so with 5 messages page 2 shows message 4 and then message 0. It always reschedules
     * MSG_ANIM, so the carousel keeps going until its handler messages are removed.
     */
    private void handleScrollMsg(boolean forward) {
        int count = mMessageList.size();

        int firstIndex = currentIndex * 2;
        // A firstIndex past the list becomes -1, and that row is then made INVISIBLE so it keeps
        // its space.
        if (firstIndex >= count) {
            firstIndex = -1;
        }
        int secondIndex = firstIndex + 1;
        if (secondIndex >= count) {
            secondIndex = 0;
        }
        if (forward) {
            if (firstIndex >= 0) {
                mTvFirstMsg.setText(mMessageList.get(firstIndex).getHint());
                mTvFirstTime.setText(TimeFormatter.formatRelativeTime(mMessageList.get(firstIndex).getSendTime()));
                lyFirstMsg.setOnClickListener(new MessageClickListener(mMessageList.get(firstIndex)));
            }
            if (secondIndex >= 0) {
                mTvSecondMsg.setText(mMessageList.get(secondIndex).getHint());
                mTvSecondTime.setText(TimeFormatter.formatRelativeTime(mMessageList.get(secondIndex).getSendTime()));
                lySecondMsg.setOnClickListener(new MessageClickListener(mMessageList.get(secondIndex)));
            }

            lyFirstMsg.setVisibility(firstIndex == -1 ? View.INVISIBLE : View.VISIBLE);
            lySecondMsg.setVisibility(secondIndex == -1 ? View.INVISIBLE : View.VISIBLE);

            round1.setVisibility(View.VISIBLE);
        } else {
            if (firstIndex >= 0) {
                mTvFirstMsg2.setText(mMessageList.get(firstIndex).getHint());
                mTvFirstTime2.setText(TimeFormatter.formatRelativeTime(mMessageList.get(firstIndex).getSendTime()));
                lyFirstMsg2.setOnClickListener(new MessageClickListener(mMessageList.get(firstIndex)));
            }
            if (secondIndex >= 0) {
                mTvSecondMsg2.setText(mMessageList.get(secondIndex).getHint());
                mTvSecondTime2.setText(TimeFormatter.formatRelativeTime(mMessageList.get(secondIndex).getSendTime()));
                lySecondMsg2.setOnClickListener(new MessageClickListener(mMessageList.get(secondIndex)));
            }

            lyFirstMsg2.setVisibility(firstIndex == -1 ? View.INVISIBLE : View.VISIBLE);
            lySecondMsg2.setVisibility(secondIndex == -1 ? View.INVISIBLE : View.VISIBLE);

            round2.setVisibility(View.VISIBLE);
        }

        mHandler.removeMessages(MSG_ANIM);
        // 6250 ms between carousel steps.
        mHandler.sendEmptyMessageDelayed(MSG_ANIM, 6250L);
    }

    /**
     * Advances one page and wraps to 0. The page count is count/2 rounded up, so 3 messages give 2
     * pages and 5 give 3. The hidden panel is filled first (the "_2" rows while round1 is showing,
     * since forward is !isRound1), then both animations start and isRound1 flips.
     */
    private void scrollMsg() {
        currentIndex++;
        int count = mMessageList.size();
        int m = count / 2;
        int n = count % 2 == 0 ? 0 : 1;
        int page = m + n;

        if (currentIndex >= page) {
            currentIndex = 0;
        }

        handleScrollMsg(!isRound1);

        if (isRound1) {
            isRound1 = false;
            round1.startAnimation(round1Out);
            // The incoming panel is made visible before its animation starts so the slide-in can
            // be seen.
            round2.setVisibility(View.VISIBLE);
            mAniming = true;
            round2.startAnimation(round2In);
        } else {
            isRound1 = true;
            round1.setVisibility(View.VISIBLE);
            round1.startAnimation(round1In);
            mAniming = true;
            round2.startAnimation(round2Out);
        }
    }

    /**
     * Holds the message for one row; a click routes by that message's template code, while the dot
     * update uses mMessageList's first entry.
     */
    public class MessageClickListener implements View.OnClickListener {

        private final MessageSummary message;

        public MessageClickListener(MessageSummary m) {
            this.message = m;
        }

        @Override
        public void onClick(View v) {
            // Only the first template code picks the target. The 2020xx codes open the message
            // list with 2020, while 301002–301004 and 991001–991002 open it with 9910. 301001 and
            // the 5010xx codes open the notice list, and any other code or a null or empty list
            // opens nothing.
            List<Integer> typeList = message.getTemplateCodes();
            if (typeList != null && typeList.size() > 0) {
                int type = typeList.get(0);
                switch (type) {
                    case 202001:
                    case 202002:
                    case 202003:
                        ActivityNavigator.navigateToMessageList(getActivity(), 2020, -1);
                        break;
                    case 301001:
                        ActivityNavigator.navigateToNoticeList(getActivity(), -1);
                        break;
                    case 301002:
                    case 301003:
                    case 301004:
                    case 991001:
                    case 991002:
                        ActivityNavigator.navigateToMessageList(getActivity(), 9910, -1);
                        break;
                    case 501001:
                    case 501002:
                    case 501003:
                        ActivityNavigator.navigateToNoticeList(getActivity(), -1);
                        break;
                    default:
                        break;
                }
            }
            // Same latest-unread update as clickMessage, done whether or not any screen was
            // opened.
            if (mMessageList != null && mMessageList.size() > 0){
                long time = DateUtils.parseDate(mMessageList.get(0).getSendTime()).getTime();
                if (time > Application.getLastestUnreadTime()){
                    Application.setLastestUnreadTime(time);
                    newMsgDot.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the select-contacts result is handled: the "key_data" extra holds the chosen phone
        // numbers, which go to sendSmsTo with the share text.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_CLIENT) {
            String phones = data.getStringExtra("key_data");
            ScreenUtils.sendSmsTo(getActivity(), phones, getShareSMSContent());
        }
    }

    private String getShareSMSContent() {
        // Fills the share SMS template with the shop name and index URL; mShop must already be
        // loaded.
        return getString(R.string.share_shop_sms_format, mShop.getName(), mShop.getShopIndexUrl());
    }

    @OnClick(R.id.iv_contact)
    void clickContact(){
        // The supplier list comes back through executeOnLoadList.
        presenter.requestContactList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReadedEvent(MessageReadEvent event){
        refreshMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePushEvent(PushReceivedEvent event){
        refreshMsg();
    }
}
