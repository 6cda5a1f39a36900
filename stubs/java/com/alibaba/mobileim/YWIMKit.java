/*
 * Stand-in for Alibaba OpenIM (not served here): the IM kit of one account. There is no IM server:
 * login accepts the kit's own account with any non-empty password (a plain stand-in for the sign-in
 * service) and a message can be sent only while logged in; conversations live in memory, the list is
 * ConversationListFragment and the chat screen ChattingActivity (plain stand-in screens).
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWIMKit {

    private final String userId;
    private final String appKey;
    private final YWIMCore imCore;
    private final ContactService contactService = new ContactService();
    private ConversationListFragment conversationFragment;
    private boolean notificationEnabled;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        imCore = new YWIMCore(appKey);
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWConversationService getConversationService() {
        return imCore.getConversationService();
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    /** The conversation list screen: the one shown, or a new one when none is shown. */
    public Fragment getConversationFragment() {
        if (conversationFragment == null || !conversationFragment.isAdded()) {
            conversationFragment = new ConversationListFragment();
            conversationFragment.setKit(this);
        }
        return conversationFragment;
    }

    public void setEnableNotification(boolean enable) {
        notificationEnabled = enable;
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, IWxCallback callback) {
                if (userId == null || userId.isEmpty() || !userId.equals(param.getUserId()) || param.getPassword() == null
                        || param.getPassword().isEmpty()) {
                    callback.onError(-1, "账号或密码错误");
                    return;
                }
                ((YWConversationServiceImpl) imCore.getConversationService()).setOnline(true);
                callback.onSuccess();
            }

            @Override
            public void logout(IWxCallback callback) {
                ((YWConversationServiceImpl) imCore.getConversationService()).setOnline(false);
                callback.onSuccess();
            }
        };
    }

    public Intent getChattingActivityIntent(String targetId, String targetAppKey) {
        return new Intent(YWChannel.getApplication(), ChattingActivity.class)
                .putExtra(ChattingActivity.EXTRA_ACCOUNT, userId)
                .putExtra(ChattingActivity.EXTRA_APP_KEY, appKey)
                .putExtra(ChattingActivity.EXTRA_TARGET, targetId)
                .putExtra(ChattingActivity.EXTRA_TARGET_APP_KEY, targetAppKey);
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return getChattingActivityIntent(contact.getUserId(), appKey);
    }

    ContactService contacts() {
        return contactService;
    }

    /** Keeps the hooks the app sets; the chat screen asks them for names and head taps. */
    static class ContactService implements IYWContactService {
        IYWContactHeadClickListener headClickListener;
        IYWContactHeadClickCallback headClickCallback;
        IYWCrossContactProfileCallback profileCallback;
        private final List<IYWContactCacheUpdateListener> cacheListeners = new ArrayList<>();
        private final Map<String, IYWContact> cache = new HashMap<>();

        @Override
        public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
            headClickListener = listener;
        }

        @Override
        public void setContactHeadClickCallback(IYWContactHeadClickCallback callback) {
            headClickCallback = callback;
        }

        @Override
        public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
            profileCallback = callback;
            cache.clear();
        }

        @Override
        public void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
            cacheListeners.add(listener);
        }

        @Override
        public void clearAllContactInfoCache() {
            cache.clear();
        }

        /** The name to show for userId: what the app's profile callback gives, else the id. */
        String showName(String userId, String appKey) {
            IYWContact contact = cache.get(userId);
            if (contact == null && profileCallback != null) {
                contact = profileCallback.onFetchContactInfo(userId, appKey);
                if (contact != null) {
                    cache.put(userId, contact);
                }
            }
            return contact != null && contact.getShowName() != null ? contact.getShowName() : userId;
        }
    }
}
