/*
 * Stand-in for Alibaba OpenIM's conversation list (not served here): one row per conversation of the kit's
 * account (head, name, last message); a tap opens the chat screen. Its look and default head come from the
 * customisation classes the app bound (aop.Advices). Built in code, so it needs no layout.
 */
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Advices;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationServiceImpl;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class ConversationListFragment extends Fragment {

    private YWIMKit kit;
    private IMConversationListUI ui;
    private IMConversationListOperation operation;
    private LinearLayout rows;
    private final IYWConversationListener listener = new IYWConversationListener() {
        @Override
        public void onItemUpdated() {
            showRows();
        }
    };

    void setKit(YWIMKit kit) {
        this.kit = kit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ui = Advices.create(IMConversationListUI.class);
        operation = Advices.create(IMConversationListOperation.class);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        if (ui != null && ui.getCustomBackgroundResId() != 0) {
            root.setBackgroundResource(ui.getCustomBackgroundResId());
        }
        if (ui == null || !ui.needHideTitleView(this)) {
            View title = ui == null ? null : ui.getCustomConversationListTitle(this, getActivity(), inflater);
            if (title == null) {
                TextView titleTv = new TextView(getActivity());
                titleTv.setText("消息");
                title = titleTv;
            }
            root.addView(title);
        }
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
        kit.getIMCore().getConversationService().addConversationListener(listener);
        showRows();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((YWConversationServiceImpl) kit.getIMCore().getConversationService()).removeConversationListener(listener);
    }

    private void showRows() {
        if (rows == null || getActivity() == null) {
            return;
        }
        rows.removeAllViews();
        List<YWConversation> conversations = kit.getIMCore().getConversationService().getConversationList();
        if (conversations.isEmpty()) {
            View empty = ui == null ? null : ui.getCustomEmptyViewInConversationUI(getActivity());
            if (empty != null) {
                rows.addView(empty);
            }
            return;
        }
        for (final YWConversation conversation : conversations) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setPadding(24, 16, 24, 16);
            int head = operation == null ? 0 : operation.getConversationDefaultHead(this, conversation);
            if (head != 0) {
                ImageView headIv = new ImageView(getActivity());
                headIv.setImageResource(head);
                row.addView(headIv, new LinearLayout.LayoutParams(96, 96));
            }
            LinearLayout texts = new LinearLayout(getActivity());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(24, 0, 0, 0);
            final String target = conversation.getConversationId();
            final String targetAppKey = conversation.getConversationBody().getContact().getAppKey();
            TextView nameTv = new TextView(getActivity());
            nameTv.setText(kit.contacts().showName(target, targetAppKey));
            texts.addView(nameTv);
            List<YWMessage> messages = conversation.getMessages();
            TextView lastTv = new TextView(getActivity());
            lastTv.setText(messages.isEmpty() ? "" : messages.get(messages.size() - 1).getSummary());
            texts.addView(lastTv);
            row.addView(texts);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(kit.getChattingActivityIntent(target, targetAppKey));
                }
            });
            rows.addView(row);
        }
    }
}
