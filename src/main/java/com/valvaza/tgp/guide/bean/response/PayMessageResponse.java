/*
 * Carries one payData string and does no parsing of it.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

/**
 * The signed Alipay order string.
 */
public class PayMessageResponse extends BaseResponse {
    private String payData;

    public String getPayData() {
        return payData;
    }
}
