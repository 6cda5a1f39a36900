/* Stand-in for Alibaba OpenIM (not served here): the callback of its asynchronous calls. */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
