/* Stand-in for Alibaba OpenIM (not served here): the account's IM core: its conversations and connection. */
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationServiceImpl;
import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {

    private final YWConversationServiceImpl conversationService;
    // No server connection exists here, so these are never told of a drop.
    private final List<IYWConnectionListener> connectionListeners = new ArrayList<>();

    YWIMCore(String appKey) {
        conversationService = new YWConversationServiceImpl(appKey);
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public void addConnectionListener(IYWConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
