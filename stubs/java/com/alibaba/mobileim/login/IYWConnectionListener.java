/* Stand-in for Alibaba OpenIM (not served here): told of connection changes (the stand-in has no connection to lose). */
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
