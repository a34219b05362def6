// Stand-in for the NetEase NIM UIKit peer-to-peer chat screen (the UIKit's P2PMessageActivity):
// the peer account as title, the conversation's messages, and an input with a send button.
// Messages go through the in-memory MsgService stand-in; its unread count stays 0 while open.
package com.netease.nim.uikit.session;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class P2PChatActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private ArrayAdapter<String> adapter;
    private EditText input;

    private final Observer<List<RecentContact>> contactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            for (RecentContact contact : changed) {
                if (contact.getContactId().equals(account)) {
                    showMessages();
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(account);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(account);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        NIMClient.getService(MsgService.class).observeRecentContact(contactObserver, true);
        showMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(null);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgService.class).observeRecentContact(contactObserver, false);
        super.onDestroy();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (NIMClient.getService(AuthService.class).getAccount() == null) {
            Toast.makeText(this, "未登录，无法发送消息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only plain text messages are sent here, as outgoing messages to the peer; the UIKit chat
        // screen also sends pictures, voice, emoji and other message kinds.
        NIMClient.getService(MsgService.class).sendMessage(
                new IMMessage(account, MsgTypeEnum.text, text, null, false));
        input.setText("");
    }

    private void showMessages() {
        adapter.clear();
        for (IMMessage message : NIMClient.getService(MsgService.class).queryMessageHistory(account)) {
            // Each message shows as one plain text row, "sender: content", with no avatar or
            // message bubble as in the UIKit chat screen.
            adapter.add((message.isIncoming() ? account : "我") + ": " + message.getContent());
        }
    }
}
