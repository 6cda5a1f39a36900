/* Stand-in for Alibaba OpenIM (not served here): a person one can chat with. */
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();

    String getAvatarPath();
}
