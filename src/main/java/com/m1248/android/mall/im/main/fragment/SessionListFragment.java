/*
 * Builds the conversation tab from two sources. The message centre counts are loaded by
 * MessageCenterPresenterImpl and handed back to executeOnLoadMessageInfo. The IM recent contacts
 * are re-read by refresh with a blocking query and put into SessionAdapter. ImMessageEventManager
 * reports IM changes, and its callback posts mRefreshTask onto the list view, so reloads run on
 * the main thread. Observation starts in initViews or onReCreateView and stops in onDestroyView,
 * and the list is also reloaded on every resume.
 */
package com.m1248.android.mall.im.main.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.mall.im.ImAccountHelper;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.api.result.GetMessageCenterInfoResult;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.message.MessageCenterPresenter;
import com.m1248.android.vendor.message.MessageCenterPresenterImpl;
import com.m1248.android.vendor.message.MessageCenterView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversation tab, the message centre: the unread counts of the order, system and shop messages
 * (each row opens its list), then the IM conversations, latest first, each with its last message
 * and unread count. Tapping one opens the chat, a long press offers to delete it. The list follows
 * IM changes while the view exists.
 */
public class SessionListFragment extends MBaseFragment<MessageCenterView, MessageCenterPresenter> implements MessageCenterView {

    private ListView mListView;
    private TextView mTvEmpty;
    private SessionAdapter mAdapter;
    private ImMessageEventManager mEventManager;

    /**
     * One shared Runnable, so onDestroyView can remove every pending post of it with a single
     * removeCallbacks call.
     */
    private final Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_session_list;
    }

    @Override
    protected void initViews(View root) {
        mListView = (ListView) root.findViewById(R.id.lv_im_session);
        mTvEmpty = (TextView) root.findViewById(R.id.tv_im_session_empty);
        mAdapter = new SessionAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens a one-to-one chat with the tapped conversation's contact id.
                NimUIKit.startP2PSession(getActivity(), mAdapter.getItem(position).getContactId());
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(mAdapter.getItem(position).getContactId());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // Changes may be reported off the main thread, so the list is reloaded through the view.
        mEventManager = new ImMessageEventManager(new ImMessageEventManager.Callback() {
            @Override
            public void onMessageChanged() {
                mListView.post(mRefreshTask);
            }
        });
        mEventManager.register();
        // First fill of the list, since the observers only report later changes.
        refresh();
        // Each row passes its own category number to openOnClick; 3010 is the one that opens the
        // notice list instead of a message list.
        openOnClick(root, R.id.ly_msg_order, 2020);
        openOnClick(root, R.id.ly_msg_system, 9910);
        openOnClick(root, R.id.ly_msg_shop, 3010);
        // Loads the three unread counts once when the view is built; onResume reloads them only
        // when the app-wide flag asks for it.
        presenter.loadMessageCenter(false);
    }

    /** The kept root view is shown again: observe again (stopped in onDestroyView). */
    @Override
    protected void onReCreateView(View savedView) {
        mEventManager.register();
        // The list may have changed while observation was off, so it is reloaded at once.
        refresh();
    }

    @Override
    public MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume regardless of events, so the list matches the IM store whenever
        // the tab is shown.
        refresh();
        if (Application.isNeedRefreshMessageCenter()) {
            // The flag is cleared before loading, so one refresh request leads to one load.
            Application.setRefreshMessageCenter(false);
            presenter.loadMessageCenter(false);
        }
    }

    @Override
    public void executeOnLoadMessageInfo(GetMessageCenterInfoResult result) {
        // Called back by the presenter with the counts; each badge follows the rules in showCount.
        showCount(R.id.tv_msg_order_count, result.getOrderUnreadCount());
        showCount(R.id.tv_msg_system_count, result.getSystemUnreadCount());
        showCount(R.id.tv_msg_shop_count, result.getShopUnreadCount());
    }

    private void showCount(int id, int count) {
        TextView view = (TextView) getView().findViewById(id);
        // Counts above 99 are capped for display: 150 shows 99+ and 7 shows 7; zero or less hides
        // the badge.
        view.setText(count > 99 ? "99+" : String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void openOnClick(View root, int id, final int category) {
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category == 3010) {
                    // -1 is passed as the request code to both kinds of list screen.
                    ActivityNavigator.navigateToNoticeList(getActivity(), -1);
                } else {
                    ActivityNavigator.navigateToMessageList(getActivity(), category, -1);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Null when initViews never ran, in which case nothing was registered.
        if (mEventManager != null) {
            mEventManager.unregister();
            // Drops refreshes that were posted but have not run yet, so none touches the list
            // after its view is gone.
            mListView.removeCallbacks(mRefreshTask);
        }
        super.onDestroyView();
    }

    private void refresh() {
        // Guards against a call made before initViews has created the adapter.
        if (mAdapter == null) {
            return;
        }
        // A synchronous query on the calling thread, which is the main thread for every caller
        // here.
        List<RecentContact> contacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        mAdapter.setData(contacts);
        // The empty text tells "no IM account" (not signed in) apart from a signed-in account with
        // no conversations; it shows only when the list is empty.
        mTvEmpty.setText(ImAccountHelper.getAccount() == null ? R.string.im_session_not_login : R.string.im_session_empty);
        mTvEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(final String account) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.im_session_delete_confirm)
                .setNegativeButton(R.string.im_session_cancel, null)
                .setPositiveButton(R.string.im_session_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is not reloaded here; the deletion observer in
                        // ImMessageEventManager is what leads to a refresh.
                        NIMClient.getService(MsgService.class).deleteRecentContact(account);
                    }
                })
                .show();
    }

    private static class SessionAdapter extends BaseAdapter {

        /**
         * Month-day hour:minute with no year, formatted with the China locale.
         */
        private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        private List<RecentContact> mData = new ArrayList<>();

        void setData(List<RecentContact> data) {
            // Keeps the given list itself, not a copy, then redraws the rows.
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public RecentContact getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered; otherwise the recycled
                // row's views are overwritten below.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_session, parent, false);
            }
            RecentContact contact = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_im_session_name)).setText(contact.getContactId());
            ((TextView) convertView.findViewById(R.id.tv_im_session_content)).setText(contact.getContent());
            ((TextView) convertView.findViewById(R.id.tv_im_session_time)).setText(mTimeFormat.format(new Date(contact.getTime())));
            TextView unread = (TextView) convertView.findViewById(R.id.tv_im_session_unread);
            int count = contact.getUnreadCount();
            // Same cap as showCount: more than 99 unread shows 99+, and none hides the badge.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
