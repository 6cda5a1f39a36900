/* Stand-in for Alibaba OpenIM (not served here): hands out one IM kit per account; there is no IM server. */
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static final Map<String, YWIMKit> kits = new HashMap<>();

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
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
