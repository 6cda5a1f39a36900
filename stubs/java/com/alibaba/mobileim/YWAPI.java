/*
 * Stand-in for Alibaba OpenIM (not served here): hands out one IM kit per account for the running
 * application (a new application, as in a new process, starts with none); there is no IM server.
 */
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static final Map<String, YWIMKit> kits = new HashMap<>();
    private static Object application;

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        if (application != YWChannel.getApplication()) {
            application = YWChannel.getApplication();
            kits.clear();
        }
        String key = userId + "/" + appKey;
        YWIMKit kit = kits.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            kits.put(key, kit);
        }
        return kit;
    }

    static synchronized YWIMKit findKit(String userId, String appKey) {
        return kits.get(userId + "/" + appKey);
    }
}
