/* Stand-in for Alibaba OpenIM (not served here): what a conversation is with (here the contact). */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWConversationBody {

    private final IYWContact contact;

    public YWConversationBody(IYWContact contact) {
        this.contact = contact;
    }

    public IYWContact getContact() {
        return contact;
    }
}
