/*
 * Stand-in for Alibaba's push SDK (not served here). No push server can be reached: the service
 * only remembers the bound account and answers at once.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static CloudPushService service;

    public static void init(Context context) {
        service = new CloudPushService() {
            private String account;

            @Override
            public void bindAccount(String account, CommonCallback callback) {
                this.account = account;
                callback.onSuccess(account);
            }

            @Override
            public void unbindAccount(CommonCallback callback) {
                String old = account;
                account = null;
                callback.onSuccess(old);
            }
        };
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
