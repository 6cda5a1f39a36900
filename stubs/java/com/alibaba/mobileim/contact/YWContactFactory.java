/* Stand-in for Alibaba OpenIM (not served here): makes the contact of an app account. */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.lib.model.contact.Contact;

public class YWContactFactory {

    public static IYWContact createAPPContact(String userId, String appKey) {
        return new Contact(userId, appKey);
    }
}
