/*
 * Customises the IM SDK's conversation list behaviour. It keeps contact avatars and names current
 * by clearing the SDK's contact info cache whenever a friend's cached data changes. It also
 * supplies the app's own default conversation head.
 */
package com.valvaza.tgp.guide.business.chat;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.LoginManager;

public class ConversationFragment extends IMConversationListOperation{
	

	private final IYWContactCacheUpdateListener mContactCacheUpdateListener = new IYWContactCacheUpdateListener() {
		@Override
		public void onFriendCacheUpdate(String userId, String appkey) {
			// 头像名称更新了    清除所有头像缓存
			LoginManager.getInstance().getmIMKit().getContactService().clearAllContactInfoCache();
		}
	};
	public ConversationFragment(Pointcut target) {
		super(target);
		
		// The listener is registered in the constructor, and the kit is read from LoginManager
		// without a null check, so the kit must exist before this class is created.
		LoginManager.getInstance().getmIMKit().getContactService().addContactCacheUpdateListener(mContactCacheUpdateListener);
	}

	@Override
	public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
		/*
		 *  区别阿里的默认头像
		 */
		if (conversation.getConversationType() == YWConversationType.Custom) {
			YWCustomConversationBody body = (YWCustomConversationBody) conversation.getConversationBody();
		}
		// Every conversation, custom or not, falls back to the same logo drawable.
		return R.drawable.logo1;
	}
}
