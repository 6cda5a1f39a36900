/*
 * Stand-in for Alibaba OpenIM's chat screen (not served here): shows the contact's name (a tap on it
 * goes to the app's head-click hooks), the messages sent in this conversation on this device, and
 * a box to send a text (sent only while the account is logged in; otherwise the kit's refusal shows).
 * Built in code, so it needs no layout; it must be declared in the manifest.
 */
package com.alibaba.mobileim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationServiceImpl;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;

public class ChattingActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "ywAccount";
    public static final String EXTRA_APP_KEY = "ywAppKey";
    public static final String EXTRA_TARGET = "ywTarget";
    public static final String EXTRA_TARGET_APP_KEY = "ywTargetAppKey";

    private YWIMKit kit;
    private YWConversation conversation;
    private String target;
    private String targetAppKey;
    private TextView messagesTv;
    private final IYWConversationListener listener = new IYWConversationListener() {
        @Override
        public void onItemUpdated() {
            showMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        kit = YWAPI.findKit(intent.getStringExtra(EXTRA_ACCOUNT), intent.getStringExtra(EXTRA_APP_KEY));
        target = intent.getStringExtra(EXTRA_TARGET);
        targetAppKey = intent.getStringExtra(EXTRA_TARGET_APP_KEY);
        if (kit == null || TextUtils.isEmpty(target)) {
            finish();
            return;
        }
        conversation = kit.getIMCore().getConversationService().getConversationCreater()
                .createConversationIfNotExist(target);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(this);
        titleTv.setTextSize(18);
        titleTv.setPadding(24, 24, 24, 24);
        titleTv.setText(kit.contacts().showName(target, targetAppKey));
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadClick();
            }
        });
        root.addView(titleTv);

        ScrollView scroll = new ScrollView(this);
        messagesTv = new TextView(this);
        messagesTv.setPadding(24, 0, 24, 0);
        scroll.addView(messagesTv);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                conversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), 120, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        input.setText("");
                    }

                    @Override
                    public void onError(int code, String info) {
                        Toast.makeText(ChattingActivity.this, info, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        kit.getIMCore().getConversationService().addConversationListener(listener);
        showMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conversation != null) {
            ((YWConversationServiceImpl) kit.getIMCore().getConversationService()).removeConversationListener(listener);
        }
    }

    private void showMessages() {
        StringBuilder sb = new StringBuilder();
        for (YWMessage m : conversation.getMessages()) {
            sb.append(m.getSummary()).append('\n');
        }
        messagesTv.setText(sb.toString());
    }

    /** A tap on the contact's name goes to the hooks the app set on the contact service. */
    private void onHeadClick() {
        YWIMKit.ContactService contacts = kit.contacts();
        if (contacts.headClickListener != null) {
            contacts.headClickListener.onUserHeadClick(null, conversation, target, targetAppKey, false);
        }
        Intent profile = null;
        if (contacts.headClickCallback != null) {
            profile = contacts.headClickCallback.onShowProfileActivity(target, targetAppKey);
        } else if (contacts.profileCallback != null) {
            profile = contacts.profileCallback.onShowProfileActivity(target, targetAppKey);
        }
        if (profile != null) {
            startActivity(profile);
        }
    }
}
