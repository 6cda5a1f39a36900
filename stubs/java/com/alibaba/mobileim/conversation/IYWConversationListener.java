/* Stand-in for Alibaba OpenIM (not served here): told when the conversation list or one of its items changed. */
package com.alibaba.mobileim.conversation;

public interface IYWConversationListener {
    void onItemUpdated();
}
