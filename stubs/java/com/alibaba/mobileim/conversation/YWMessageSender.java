/*
 * Stand-in for Alibaba OpenIM (not served here): sends into a conversation. There is no IM server,
 * so a sent message is only kept in the conversation on this device; it fails while the account is logged out.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class YWMessageSender {

    private final YWConversation conversation;

    YWMessageSender(YWConversation conversation) {
        this.conversation = conversation;
    }

    public void sendMessage(YWMessage message, long timeoutMillis, IWxCallback callback) {
        if (!conversation.isOnline()) {
            if (callback != null) {
                callback.onError(-1, "未登录");
            }
            return;
        }
        conversation.add(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
