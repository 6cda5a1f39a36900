/* Stand-in for Alibaba OpenIM (not served here): the body of an app-defined conversation; the app never creates one. */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWCustomConversationBody extends YWConversationBody {

    public YWCustomConversationBody(IYWContact contact) {
        super(contact);
    }
}
