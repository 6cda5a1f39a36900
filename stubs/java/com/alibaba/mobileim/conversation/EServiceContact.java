/* Stand-in for Alibaba OpenIM (not served here): a customer-service account (with its service group). */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class EServiceContact implements IYWContact {

    private final String userId;
    private final int groupId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public String getShowName() {
        return userId;
    }

    @Override
    public String getAvatarPath() {
        return null;
    }
}
