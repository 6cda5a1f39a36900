/* Stand-in for Alibaba OpenIM (not served here): a one-to-one conversation and its messages. */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.List;

/**
 * getConversationType answers P2P for every conversation in this stub, whereas OpenIM gives each
 * conversation its own type.
 */
public class YWConversation {

    private final YWConversationServiceImpl service;
    private final YWConversationBody body;
    private final List<YWMessage> messages = new ArrayList<>();
    private final YWMessageSender sender = new YWMessageSender(this);

    YWConversation(YWConversationServiceImpl service, IYWContact contact) {
        this.service = service;
        this.body = new YWConversationBody(contact);
    }

    public String getConversationId() {
        return body.getContact().getUserId();
    }

    public YWConversationType getConversationType() {
        return YWConversationType.P2P;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public YWMessageSender getMessageSender() {
        return sender;
    }

    public synchronized List<YWMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    boolean isOnline() {
        return service.isOnline();
    }

    void add(YWMessage message) {
        synchronized (this) {
            messages.add(message);
        }
        service.notifyChanged();
    }
}
