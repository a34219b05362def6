/*
 * Takes the Message and category from the intent, asks the presenter to mark the message read, and
 * fills the three TextViews only when executeOnReadMessage calls back with a Message. Until then
 * the screen shows the layout's own text. After the fields are set, a flag on Application and a
 * MessageReadEvent are raised.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.event.MessageReadEvent;
import com.m1248.android.vendor.message.MessageReadPresenter;
import com.m1248.android.vendor.message.MessageReadView;
import com.m1248.android.vendor.message.ReadMessagePresenter;
import com.m1248.android.vendor.model.message.Message;
import com.tonlin.common.kit.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Message detail: marks the message passed under KEY_MESSAGE read through MessageReadPresenter and
 * shows the message the server returns (title, time, content). Others learn of the read through a
 * MessageReadEvent of KEY_CATEGORY.
 */
public class MessageDetailActivity extends MBaseActivity<MessageReadView, ReadMessagePresenter> implements MessageReadView {

    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_CATEGORY = "key_category";

    @BindView(R.id.tv_message_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * The parcel the caller passed, or null if the extra is absent; it goes to the presenter as
     * is.
     */
    private Message mMessage;
    /**
     * Defaults to 0 when the caller sets no KEY_CATEGORY; it is used only to tag the
     * MessageReadEvent.
     */
    private int category;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public ReadMessagePresenter createPresenter() {
        return new MessageReadPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mMessage = getIntent().getParcelableExtra(KEY_MESSAGE);
        category = getIntent().getIntExtra(KEY_CATEGORY, 0);
        setActionBarTitle("消息详情");
        // The second argument, 0, is passed unchanged; the views fill only once the presenter
        // calls back.
        presenter.readMessage(mMessage, 0);
    }

    @Override
    public void executeOnReadMessage(Message message) {
        mTvTitle.setText(message.getTitle());
        mTvContent.setText(message.getContent());
        // The send time goes through DateUtils.formatTime instead of being shown raw.
        mTvTime.setText(DateUtils.formatTime(message.getSendTime()));
        // The flag and the event are raised only in this callback, after the text is set, so a
        // read that never calls back signals nothing.
        Application.setRefreshMessageCenter(true);
        EventBus.getDefault().post(new MessageReadEvent(category));
    }
}
