/*
 * Customizes the chat page through IMChattingPageUI, passing its Pointcut to the parent and
 * supplying a local mipmap as the default avatar.
 */
package com.valvaza.tgp.guide.ui.chat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.valvaza.tgp.guide.R;

/**
 * 聊天区块 自定义类
 */
public class ChattingUI extends IMChattingPageUI {

	public ChattingUI(Pointcut pointcut) {
		super(pointcut);
	}


	private TextView title;

	private TextView tv_order;

	@Override
	public int getDefaultHeadImageResId() {
		return R.mipmap.b2;
	}

	@Override
	public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
		return super.getCustomTitleView(fragment, context, inflater, conversation);
	}
}
