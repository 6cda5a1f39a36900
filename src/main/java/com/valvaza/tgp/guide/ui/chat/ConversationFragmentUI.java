/*
 * Customizes the conversation list screen: a centered 18-unit text view stands in when there are
 * no conversations, heads are drawn round-rect, and the title bar comes from the chat_title
 * layout.
 */
package com.valvaza.tgp.guide.ui.chat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.valvaza.tgp.guide.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ConversationFragmentUI  extends IMConversationListUI {

	public ConversationFragmentUI(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public View getCustomEmptyViewInConversationUI(Context context){
		TextView emptyView = new TextView(context);
		emptyView.setText("还没有会话哦,快去找人聊聊吧");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setTextSize(18);
		return emptyView;
	}


	@Override
	public boolean isNeedRoundRectHead() {
		return true;
	}

		@Override
	public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
		// Inflates against a throwaway FrameLayout with attachToRoot false, so layout params for
		// the XML root are generated but the view stays unattached; AutoUtils then rescales it for
		// the screen.
		FrameLayout chat_title = (FrameLayout) inflater.inflate(R.layout.chat_title, new FrameLayout(context), false);
		AutoUtils.auto(chat_title);
			return chat_title;
	}

}
