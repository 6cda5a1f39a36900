/*
 * Carries a single orderId string from the pay answer.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

public class PayResponse extends BaseResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
