/* Stand-in for Alibaba OpenIM (not served here): told when a friend's name or head changed. */
package com.alibaba.mobileim.contact;

public interface IYWContactCacheUpdateListener {
    void onFriendCacheUpdate(String userId, String appKey);
}
