/*
 * Hooks conversation list operations through IMConversationListOperation and answers every
 * default-head request with resource id 0, whatever the fragment or conversation.
 */
package com.valvaza.tgp.guide.ui.chat;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.YWConversation;

public class ConversationFragment extends IMConversationListOperation {

	public ConversationFragment(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
		return 0;
	}
}
