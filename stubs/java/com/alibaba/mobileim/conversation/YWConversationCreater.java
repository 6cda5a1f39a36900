/* Stand-in for Alibaba OpenIM (not served here): finds or opens the conversation with a contact. */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.lib.model.contact.Contact;

public class YWConversationCreater {

    private final YWConversationServiceImpl service;

    YWConversationCreater(YWConversationServiceImpl service) {
        this.service = service;
    }

    public YWConversation createConversationIfNotExist(String userId) {
        return createConversationIfNotExist(new Contact(userId, service.getAppKey()));
    }

    public YWConversation createConversationIfNotExist(IYWContact contact) {
        return service.open(contact);
    }
}
