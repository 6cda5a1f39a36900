/* Stand-in for Alibaba OpenIM (not served here): the contact hooks the app sets on the kit. */
package com.alibaba.mobileim.contact;

public interface IYWContactService {
    void setContactHeadClickListener(IYWContactHeadClickListener listener);

    void setContactHeadClickCallback(IYWContactHeadClickCallback callback);

    void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback);

    void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener);

    void clearAllContactInfoCache();
}
