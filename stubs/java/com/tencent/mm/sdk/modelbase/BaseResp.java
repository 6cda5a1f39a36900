/* Stand-in for WeChat's old SDK (not served here): the WeChat app's answer to a request (errCode 0 ok, -1 failed, -2 cancelled). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
