/*
 * Wraps a response carrying one int status, which reads 0 when absent.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

public class MessageMarkBean extends BaseResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
