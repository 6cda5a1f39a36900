package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

/**
 * A BaseResponse carrying only the pay status as a read-only string.
 */
public class PayResults extends BaseResponse {
    private String payStatus;

    public String getPayStatus() {
        return payStatus;
    }
}
