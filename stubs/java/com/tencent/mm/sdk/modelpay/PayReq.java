/* Stand-in for WeChat's old SDK (not served here): a payment request, filled from the server's pay data. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /** 5: a payment (the type WXPayEntryActivity checks). */
    @Override
    public int getType() {
        return 5;
    }
}
