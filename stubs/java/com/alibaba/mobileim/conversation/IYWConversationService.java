/* Stand-in for Alibaba OpenIM (not served here): the account's conversations. */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

import java.util.List;

public interface IYWConversationService {
    YWConversationCreater getConversationCreater();

    List<YWConversation> getConversationList();

    void addConversationListener(IYWConversationListener listener);

    void removeConversationListener(IYWConversationListener listener);

    void addPushListener(IYWPushListener listener);

    void removePushListener(IYWPushListener listener);
}
