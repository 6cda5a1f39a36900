/* Stand-in for Alibaba's push SDK (not served here): binds the app's account for pushes. */
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
